// Stand-in for Minecraft's NativeImage: a decoded PNG image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

public class class_1011 {
    private final BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    /**
     * Decodes via ImageIO; Minecraft decodes with STB into native memory.
     */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
        reader.setInput(ImageIO.createImageInputStream(stream));
        return new class_1011(reader.read(0));
    }
}
