// Stand-in for Minecraft's PermissionCheck: whether a command source passes.
package net.minecraft;

public interface class_12090 {
    boolean method_75032(class_2168 source);

    record class_12092(class_12099 permission) implements class_12090 {
        @Override
        public boolean method_75032(class_2168 source) {
            return source.level >= permission.level();
        }
    }
}
