// Stand-in for Minecraft's ButtonWidget: a labelled box that runs its action when pressed.
package net.minecraft;

public class class_4185 {
    public boolean field_22763 = true;
    private final class_4241 onPress;
    private class_2561 message;
    private int x;
    private int y;
    private int width;
    private int height;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * Unlike the game, any mouse button counts, visibility is not checked and no click sound
     * plays.
     */
    boolean press(double px, double py) {
        boolean hit = field_22763 && px >= x && px < x + width && py >= y && py < y + height;
        if (hit) {
            onPress.onPress(this);
        }
        return hit;
    }

    @Override
    public String toString() {
        return "button [" + message + "] at " + x + "," + y + " size " + width + "x" + height + (field_22763 ? "" : " inactive");
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public record class_7840(class_4185 button) {
        public class_7840 method_46434(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
