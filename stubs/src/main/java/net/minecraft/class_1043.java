// Stand-in for Minecraft's NativeImageBackedTexture: made from an image.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {
    /**
     * Keeps nothing, unlike Minecraft, which uploads the image.
     */
    public class_1043(Supplier<String> name, class_1011 image) {
    }
}
