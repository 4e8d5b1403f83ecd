// Stand-in for Minecraft's LivingEntity: the item in use, its ticks of use, and the vanilla blocking rule.
package net.minecraft;

public class class_1309 {
    private class_1799 activeItem = class_1799.field_8037;
    private int itemUseTimeLeft;

    public void use(class_1799 stack) {
        activeItem = stack;
        itemUseTimeLeft = stack.method_7935(this);
    }

    public void stopUsing() {
        activeItem = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    public void tick() {
        if (method_6115()) {
            // Use never finishes when the count reaches zero, unlike Minecraft.
            itemUseTimeLeft--;
        }
    }

    public boolean method_6115() {
        return !activeItem.method_7960();
    }

    public class_1799 method_6030() {
        return activeItem;
    }

    public int method_6014() {
        return itemUseTimeLeft;
    }

    // Vanilla rule: blocking from 5 ticks of use.
    public class_1799 method_62821() {
        if (method_6115() && activeItem.method_7976() == class_1839.field_8949
                && activeItem.method_7935(this) - itemUseTimeLeft >= 5) {
            return activeItem;
        }
        return null;
    }
}
