/*
 * Editor screen for dragging the HUD icon and stepping its size. It works on local copies of the
 * offset and size taken from TrueShieldConfig at construction. A mouse press starts a drag only
 * when it lands on the icon, drag events turn the cursor position back into centre-relative
 * offsets, and release ends the drag. Nothing reaches the config until method_25419 writes all
 * three values, saves, and returns to the parent screen.
 */
package com.garrivio.trueshield.client;

import com.garrivio.trueshield.config.TrueShieldConfig;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ShieldIconPositionScreen extends class_437 {

    /**
     * Bounds for the -/+ buttons. Stepping by 2 from the reset size of 8 reaches 4 after two
     * presses and 64 after 28.
     */
    private static final int MIN_SIZE = 4;
    private static final int MAX_SIZE = 64;
    private static final int SIZE_STEP = 2;

    private final class_437 parent;

    private int offsetX;
    private int offsetY;
    private int iconSize;

    private boolean dragging = false;
    /**
     * Distance from the icon's top-left corner to the grab point, so the icon keeps its position
     * relative to the cursor instead of jumping when a drag begins.
     */
    private double grabOffsetX;
    private double grabOffsetY;

    private class_4185 sizeLabelButton;

    public ShieldIconPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Position Icon"));
        this.parent = parent;
        this.offsetX = TrueShieldConfig.HUD_OFFSET_X;
        this.offsetY = TrueShieldConfig.HUD_OFFSET_Y;
        this.iconSize = TrueShieldConfig.HUD_ICON_SIZE;
    }

    @Override
    protected void method_25426() {
        int sizeRowY = this.field_22790 - 56;
        int bottomRowY = this.field_22790 - 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), btn -> {
            this.iconSize = Math.max(MIN_SIZE, this.iconSize - SIZE_STEP);
            sizeLabelButton.method_25355(sizeLabel());
        }).method_46434(this.field_22789 / 2 - 80, sizeRowY, 20, 20).method_46431());

        this.sizeLabelButton = class_4185.method_46430(sizeLabel(), btn -> { })
                .method_46434(this.field_22789 / 2 - 55, sizeRowY, 110, 20).method_46431();
        // Clearing field_22763 leaves the middle button as a readout only; its own handler is
        // empty anyway.
        this.sizeLabelButton.field_22763 = false;
        this.method_37063(this.sizeLabelButton);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> {
            this.iconSize = Math.min(MAX_SIZE, this.iconSize + SIZE_STEP);
            sizeLabelButton.method_25355(sizeLabel());
        }).method_46434(this.field_22789 / 2 + 60, sizeRowY, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), btn -> {
            // Reset changes only the local copies, like every other control here; nothing is saved
            // until the screen closes.
            this.offsetX = 12;
            this.offsetY = 12;
            this.iconSize = 8;
            this.sizeLabelButton.method_25355(sizeLabel());
        }).method_46434(this.field_22789 / 2 - 105, bottomRowY, 100, 20).method_46431());

        // Done calls method_25419, which is overridden below to commit and save, so the button and
        // any other caller of it share one commit path.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 + 5, bottomRowY, 100, 20).method_46431());
    }

    private class_2561 sizeLabel() {
        return class_2561.method_43470("Size: " + iconSize + "px");
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // Центр экрана — "точка 0,0" нашей системы координат.
        context.method_51738(cx - 6, cx + 6, cy, 0xFFFFFFFF);
        context.method_51742(cx, cy - 6, cy + 6, 0xFFFFFFFF);

        // Uses the same centre-relative mapping as the HUD renderer, so on a screen of the same
        // size the preview lands where the icon will appear in game.
        int iconX = cx + offsetX;
        int iconY = cy + offsetY;
        context.method_25290(class_10799.field_56883, ShieldIconManager.getActiveIcon(),
                iconX, iconY, 0, 0, iconSize, iconSize, iconSize, iconSize);

        context.method_27534(this.field_22793, class_2561.method_43470("Drag the icon, then Done"),
                this.field_22789 / 2, 20, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Offset: " + offsetX + ", " + offsetY),
                this.field_22789 / 2, 34, 0xAAAAAA);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // The hit box is the icon square grown by 6 px on each side. An 8 px icon at 332,192
        // accepts clicks from 326 to 346 horizontally and 186 to 206 vertically. The check runs
        // before super, so the icon takes the click ahead of any widget under it.
        int hitPadding = 6;
        int iconX = this.field_22789 / 2 + offsetX;
        int iconY = this.field_22790 / 2 + offsetY;
        if (click.comp_4798() >= iconX - hitPadding && click.comp_4798() <= iconX + iconSize + hitPadding
                && click.comp_4799() >= iconY - hitPadding && click.comp_4799() <= iconY + iconSize + hitPadding) {
            dragging = true;
            grabOffsetX = click.comp_4798() - iconX;
            grabOffsetY = click.comp_4799() - iconY;
            return true;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetXDelta, double offsetYDelta) {
        if (dragging) {
            // Subtracting the grab offset keeps the grabbed point under the cursor. For example, a
            // cursor at x 340 with grab offset 3 on a 640-wide screen gives an icon x of 337 and
            // offsetX 17. The int cast truncates toward zero.
            double newIconX = click.comp_4798() - grabOffsetX;
            double newIconY = click.comp_4799() - grabOffsetY;
            offsetX = (int) (newIconX - this.field_22789 / 2.0);
            offsetY = (int) (newIconY - this.field_22790 / 2.0);
            return true;
        }
        return super.method_25403(click, offsetXDelta, offsetYDelta);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Cleared on every release this screen receives, whether or not the press started a drag.
        dragging = false;
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        // All three values are written even if unchanged. The null check on field_22787 guards
        // only the screen switch; the config is saved either way.
        TrueShieldConfig.HUD_OFFSET_X = offsetX;
        TrueShieldConfig.HUD_OFFSET_Y = offsetY;
        TrueShieldConfig.HUD_ICON_SIZE = iconSize;
        TrueShieldConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
