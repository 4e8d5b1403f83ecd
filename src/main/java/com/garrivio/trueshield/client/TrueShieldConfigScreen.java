/*
 * Main settings screen. It toggles the HUD indicator, opens the position editor, picks or resets a
 * custom icon, and in singleplayer steps the activation delay. The HUD toggle is held locally and
 * written only on close, while icon choices and delay changes go to TrueShieldConfig and are saved
 * at once. File picking runs on a separate thread and hands the chosen path back to the client
 * thread for loading.
 */
package com.garrivio.trueshield.client;

import com.garrivio.trueshield.config.TrueShieldConfig;

import java.io.File;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class TrueShieldConfigScreen extends class_437 {

    private final class_437 parent;
    private boolean hudEnabled;
    private class_4185 toggleButton;
    private class_4185 thresholdLabelButton;
    private int contentTop;

    public TrueShieldConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Shield Remaster"));
        this.parent = parent;
        this.hudEnabled = TrueShieldConfig.HUD_ENABLED;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int buttonWidth = 220;
        int rowHeight = 24;
        // The title sits 100 px above the centre. Buttons start 62 px below it: 20 for the title
        // line, 32 for the preview drawn at contentTop + 20, and 10 of spacing. At height 360,
        // contentTop is 80 and the first button is at 142.
        this.contentTop = this.field_22790 / 2 - 100;

        int y = contentTop + 20 + 32 + 10;

        this.toggleButton = class_4185.method_46430(hudLabel(), btn -> {
            this.hudEnabled = !this.hudEnabled;
            btn.method_25355(hudLabel());
        }).method_46434(centerX - buttonWidth / 2, y, buttonWidth, 20).method_46431();
        this.method_37063(this.toggleButton);
        y += rowHeight;

        // The position editor gets this screen as its parent, so its Done returns here.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Position & Size..."),
                        btn -> this.field_22787.method_1507(new ShieldIconPositionScreen(this)))
                .method_46434(centerX - buttonWidth / 2, y, buttonWidth, 20).method_46431());
        y += rowHeight;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Select Custom Icon..."), btn -> openFilePicker())
                .method_46434(centerX - buttonWidth / 2, y, buttonWidth - 50, 20).method_46431());

        // Reset fills the last 46 px of the 220 px row beside the 170 px picker button, leaving a
        // 4 px gap (170 + 4 + 46 = 220). It clears the saved icon path immediately.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), btn -> ShieldIconManager.clearCustomIcon())
                .method_46434(centerX - buttonWidth / 2 + buttonWidth - 46, y, 46, 20).method_46431());
        y += rowHeight;

        // Delay controls appear only in singleplayer; otherwise the delay is not editable here.
        if (this.field_22787 != null && this.field_22787.method_1542()) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                // Clamped at zero so the delay cannot go below 0; the + handler has no upper
                // clamp. Each step saves immediately.
                TrueShieldConfig.ACTIVATION_DELAY_TICKS = Math.max(0, TrueShieldConfig.ACTIVATION_DELAY_TICKS - 1);
                TrueShieldConfig.save();
                thresholdLabelButton.method_25355(thresholdLabel());
            }).method_46434(centerX - 80, y, 20, 20).method_46431());

            // This label and both handlers that update it are created only in this singleplayer
            // branch, so they exist together.
            this.thresholdLabelButton = class_4185.method_46430(thresholdLabel(), btn -> { })
                    .method_46434(centerX - 55, y, 110, 20).method_46431();
            this.thresholdLabelButton.field_22763 = false;
            this.method_37063(this.thresholdLabelButton);

            this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                TrueShieldConfig.ACTIVATION_DELAY_TICKS++;
                TrueShieldConfig.save();
                thresholdLabelButton.method_25355(thresholdLabel());
            }).method_46434(centerX + 60, y, 20, 20).method_46431());
            y += rowHeight;
        }

        // Adds a 12 px gap before Done. Without the delay row, Done sits one row higher.
        y += 12;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
                .method_46434(centerX - buttonWidth / 2, y, buttonWidth, 20).method_46431());
    }

    private void openFilePicker() {
        // The native dialog blocks until the user chooses, so it runs on a named background thread
        // and the game keeps rendering. The MemoryStack frame is pushed and popped on that same
        // thread. The filter buffer holds one "*.png" pattern, flipped so its limit covers just
        // that entry.
        new Thread(() -> {
            String selectedPath;
            try (MemoryStack stack = MemoryStack.stackPush()) {
                PointerBuffer filters = stack.mallocPointer(1);
                filters.put(stack.UTF8("*.png"));
                filters.flip();
                selectedPath = TinyFileDialogs.tinyfd_openFileDialog(
                        "Select Custom Icon", null, filters, "PNG images", false);
            }
            // A cancelled dialog returns null and nothing happens. A chosen file is loaded through
            // client.execute, so reading, texture registration and the config save all run on the
            // client thread, not the picker thread.
            if (selectedPath != null) {
                File selected = new File(selectedPath);
                class_310 client = class_310.method_1551();
                client.execute(() -> ShieldIconManager.loadCustomIcon(selected.toPath()));
            }
        }, "trueshield-file-picker").start();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        // The title and preview both hang off contentTop as computed in method_25426, so they line
        // up with the buttons below them.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, contentTop, 0xFFFFFF);

        // The preview is always 32 px and centred, whatever the HUD size setting is.
        int previewSize = 32;
        int previewX = this.field_22789 / 2 - previewSize / 2;
        int previewY = contentTop + 20;
        context.method_25290(class_10799.field_56883, ShieldIconManager.getActiveIcon(),
                previewX, previewY, 0, 0, previewSize, previewSize, previewSize, previewSize);

        String credit = "made by Zorvan";
        int creditWidth = this.field_22793.method_1727(credit);
        // Right-aligned 6 px in from the bottom-right corner, measured with the text width and
        // font height so it never runs off screen.
        context.method_27535(this.field_22793, class_2561.method_43470(credit),
                this.field_22789 - creditWidth - 6, this.field_22790 - this.field_22793.field_2000 - 6, 0x80FFFFFF);
    }

    private class_2561 hudLabel() {
        return class_2561.method_43470("HUD Icon: " + (hudEnabled ? "ON" : "OFF"));
    }

    private class_2561 thresholdLabel() {
        return class_2561.method_43470("Delay: " + TrueShieldConfig.ACTIVATION_DELAY_TICKS + " tick(s)");
    }

    @Override
    public void method_25419() {
        // Only the HUD toggle is committed here; every other setting on this screen was saved when
        // it changed.
        TrueShieldConfig.HUD_ENABLED = hudEnabled;
        TrueShieldConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
