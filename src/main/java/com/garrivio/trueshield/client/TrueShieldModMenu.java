/*
 * Gives Mod Menu a factory that opens TrueShieldConfigScreen with the calling screen as its
 * parent, so Done returns there.
 */
package com.garrivio.trueshield.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class TrueShieldModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return TrueShieldConfigScreen::new;
    }
}
