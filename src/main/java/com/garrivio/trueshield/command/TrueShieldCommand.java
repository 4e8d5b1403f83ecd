/*
 * Registers a "trueshield" command that reads or changes the integer kept in
 * TrueShieldConfig.ACTIVATION_DELAY_TICKS. Run bare, it reports the current value. Run with an
 * integer argument, it writes that value to the static field, calls save(), logs the change with
 * the source's method_9214 result, and reports the new value. LivingEntityMixin reads the same
 * field on every check, so a change made here is used from its next call onward.
 */
package com.garrivio.trueshield.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.garrivio.trueshield.TrueShieldMod;
import com.garrivio.trueshield.config.TrueShieldConfig;

import net.minecraft.class_12090;
import net.minecraft.class_12099;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public final class TrueShieldCommand {
    /**
     * Built once and reused each time the requires predicate is evaluated.
     */
    private static final class_12090 PERMISSION_CHECK =
            new class_12090.class_12092(class_12099.field_63210);

    private TrueShieldCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("trueshield")
                // Allowed with the required permission level, or for the host of a singleplayer world not open to LAN
                .requires(source -> {
                    if (class_2170.method_71774(PERMISSION_CHECK).method_75032(source)) {
                        return true;
                    } else {
                        // If the permission check fails, the source is allowed only when
                        // method_9211 returns non-null, method_3724 is true and method_3860 is
                        // false; a null result denies access.
                        return source.method_9211() != null && source.method_9211().method_3724()
                                && !source.method_9211().method_3860();
                    }
                })
                .executes(TrueShieldCommand::showCurrent)
                .then(class_2170.method_9244("value", IntegerArgumentType.integer(0))
                        .executes(TrueShieldCommand::setValue)));
    }

    private static int showCurrent(CommandContext<class_2168> context) {
        int current = TrueShieldConfig.ACTIVATION_DELAY_TICKS;
        context.getSource().method_9226(
                () -> class_2561.method_43470(
                        "[TrueShield] Текущий порог активации блока: "
                                + current
                                + " тик(ов) (по умолчанию: 5)"),
                false);
        // Returning the delay makes it the command's integer result; a delay of 7 returns 7.
        return current;
    }

    private static int setValue(CommandContext<class_2168> context) {
        int value = IntegerArgumentType.getInteger(context, "value");
        // The field is assigned before save() so that the save writes the new value.
        TrueShieldConfig.ACTIVATION_DELAY_TICKS = value;
        TrueShieldConfig.save();
        TrueShieldMod.LOGGER.info(
                "[TrueShield] Порог активации блока изменён на {} тик(ов) командой {}",
                value, context.getSource().method_9214());
        // Passes true here, while showCurrent passes false for the same call.
        context.getSource().method_9226(
                () -> class_2561.method_43470(
                        "[TrueShield] Порог активации блока установлен: "
                                + value
                                + " тик(ов) (по умолчанию: 5, сохранено в config/trueshield.json)"),
                true);
        return value;
    }
}
