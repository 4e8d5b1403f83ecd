// Stand-in for Minecraft's DrawContext on the window: records each draw call as a readable line instead of drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public int method_51421() {
        return class_310.WIDTH;
    }

    public int method_51443() {
        return class_310.HEIGHT;
    }

    /**
     * This records the call instead of drawing and ignores UV and texture size. An unknown texture
     * is only marked missing, where the game shows its missing-texture pattern.
     */
    public void method_25290(String pipeline, class_2960 id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        boolean found = class_310.method_1551().method_1531().contains(id)
                || getClass().getResource("/assets/" + id.namespace() + "/" + id.path()) != null;
        lines.add("texture " + id + (found ? "" : " (missing)") + " at " + x + "," + y + " size " + w + "x" + h);
    }

    public void method_51738(int x1, int x2, int y, int color) {
        lines.add("line " + x1 + "," + y + " to " + x2 + "," + y);
    }

    public void method_51742(int x, int y1, int y2, int color) {
        lines.add("line " + x + "," + y1 + " to " + x + "," + y2);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        lines.add("text '" + text + "' centred at " + centerX + "," + y);
    }

    public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        lines.add("text '" + text + "' at " + x + "," + y);
    }
}
