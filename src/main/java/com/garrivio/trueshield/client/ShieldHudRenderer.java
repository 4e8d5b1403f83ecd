/*
 * Client entry point that restores a previously saved custom icon, then draws an indicator on each
 * HUD frame while player.method_62821() is non-null. TrueShieldConfig is read on every frame, so
 * edits from the config screens show on the next frame without re-registering. The texture
 * identifier comes from ShieldIconManager, which falls back to the bundled icon.
 */
package com.garrivio.trueshield.client;

import com.garrivio.trueshield.config.TrueShieldConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class ShieldHudRenderer implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ShieldIconManager.tryReloadSavedIcon();
        // The saved icon is restored before the HUD callback is registered, so the callback never
        // starts drawing before the reload has been attempted.
        HudRenderCallback.EVENT.register(this::renderShieldIndicator);
    }

    private void renderShieldIndicator(class_332 context, class_9779 tickCounter) {
        if (!TrueShieldConfig.HUD_ENABLED) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        // Skips drawing with no player in a world and while the HUD is hidden (F1).
        if (player == null || client.field_1690.field_1842) return;

        // Показываем иконку только если блок активирован.
        if (player.method_62821() == null) return;

        int size = TrueShieldConfig.HUD_ICON_SIZE;
        // Offsets are measured from the screen centre, the same origin the position editor uses.
        // For example, a 640x360 GUI with offsets 12,12 puts the icon's top-left corner at
        // 332,192.
        int x = context.method_51421() / 2 + TrueShieldConfig.HUD_OFFSET_X;
        int y = context.method_51443() / 2 + TrueShieldConfig.HUD_OFFSET_Y;
        context.method_25290(class_10799.field_56883, ShieldIconManager.getActiveIcon(), x, y, 0, 0, size, size, size, size);
    }
}
