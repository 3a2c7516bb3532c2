// Stand-in of DataFixerUpper (plain): marks the value type a Dynamic holds.
package com.mojang.serialization;

public interface DynamicOps<T> {}
