/*
 * Loads the saved config before anything else, so the startup log line and the /trueshield command
 * registered afterwards see the stored activation delay. Command registration goes through
 * Fabric's callback, so TrueShieldCommand.register runs whenever that event fires, not inside
 * onInitialize itself.
 */
package com.garrivio.trueshield;

import com.garrivio.trueshield.command.TrueShieldCommand;
import com.garrivio.trueshield.config.TrueShieldConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrueShieldMod implements ModInitializer {

    public static final String MOD_ID = "trueshield";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        TrueShieldConfig.load();

        // The environment argument is ignored, so registration happens in every command
        // environment the callback reports.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, env) ->
                TrueShieldCommand.register(dispatcher, registryAccess));

        LOGGER.info("[TrueShield] Мод загружен. Порог активации блока: {} тик(ов). " +
                        "Управление через команду /trueshield <value> (нужны права оператора).",
                TrueShieldConfig.ACTIVATION_DELAY_TICKS);
    }
}
