// Stand-in for Fabric Loader's class loader: defines the game and mod classes through the real Mixin transformer.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinClassLoader extends ClassLoader {
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.", "com.llamalad7.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "org.apache.maven.", "org.slf4j.", "com.google.", "org.lwjgl.", "net.fabricmc.loader.impl.");
    private IMixinTransformer transformer;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    public static JsonObject modJson() {
        try (InputStream in = MixinClassLoader.class.getResourceAsStream("/fabric.mod.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes = MixinServiceImpl.classBytes(name);
            if (bytes == null) throw new ClassNotFoundException(name);
            bytes = transformer().transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    private synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            transformer = ((MixinServiceImpl) MixinService.getService()).createTransformer();
            MixinExtrasBootstrap.init();
        }
        return transformer;
    }
}
