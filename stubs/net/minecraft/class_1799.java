// Stand-in for Minecraft's class_1799 (ItemStack): an item and its NBT.
package net.minecraft;

/**
 * This stub's stack holds no count, unlike Minecraft's ItemStack.
 */
public class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public boolean method_7985() {
        return nbt != null;
    }
}
