/*
 * Replaces the return value of method_62821 on class_1309 and ignores the original entirely. The
 * active stack is returned only when the entity is using an item, the stack is non-empty, its
 * method_7976 result is field_8949, and enough ticks of use have passed. In every other case it
 * returns null.
 */
package com.garrivio.trueshield.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.garrivio.trueshield.config.TrueShieldConfig;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1839;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    // Replaces the blocking stack: the item counts as blocking once it has been used for the configured number of ticks
    @ModifyReturnValue(
            method = "method_62821",
            at = @At("RETURN")
    )
    private class_1799 trueshield$overrideActivationDelay(class_1799 original) {
        // The cast through Object is needed because the mixin class is not a class_1309 subtype at
        // compile time.
        class_1309 self = (class_1309)(Object)this;

        if (!self.method_6115()) {
            return null;
        }

        class_1799 activeStack = self.method_6030();
        if (activeStack.method_7960()) {
            return null;
        }

        if (activeStack.method_7976() != class_1839.field_8949) {
            return null;
        }

        int maxUseTicks = activeStack.method_7935(self);
        // Ticks used is the maximum use time minus the remaining time. With a maximum of 100 and
        // 96 remaining, 4 ticks have been used; a delay of 5 then gives null, and the stack is
        // returned one tick later.
        int usedTicks = maxUseTicks - self.method_6014();

        if (usedTicks >= TrueShieldConfig.ACTIVATION_DELAY_TICKS) {
            return activeStack;
        }

        return null;
    }
}
