// Stand-in for Minecraft's Screen: its size, client and buttons; a click presses the active button under it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        children.add(button);
        return button;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : children) {
            context.lines.add(button.toString());
        }
    }

    /**
     * Presses the first button hit without setting focus or dragging as the game's screen does.
     */
    public boolean method_25402(class_11909 click, boolean doubled) {
        return children.stream().anyMatch(button -> button.press(click.comp_4798(), click.comp_4799()));
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
