// Stand-in for Minecraft's ItemStack: its use action and maximum use time.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public static final class_1799 SHIELD = new class_1799(class_1839.field_8949, 72000);

    private final class_1839 useAction;
    private final int maxUseTime;

    public class_1799(class_1839 useAction, int maxUseTime) {
        this.useAction = useAction;
        this.maxUseTime = maxUseTime;
    }

    public boolean method_7960() {
        // Only field_8037 is empty; Minecraft also counts air or zero-count stacks.
        return this == field_8037;
    }

    public class_1839 method_7976() {
        return useAction;
    }

    public int method_7935(class_1309 user) {
        return maxUseTime;
    }
}
