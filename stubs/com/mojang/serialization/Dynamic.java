// Stand-in of DataFixerUpper (plain, only what FOUtil and the other stand-ins call).
package com.mojang.serialization;

public record Dynamic<T>(DynamicOps<T> ops, T value) {
    public T getValue() {
        return value;
    }
}
