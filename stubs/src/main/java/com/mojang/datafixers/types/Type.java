// Stand-in for com.mojang.datafixers.types.Type: a data fixer type; only passed around (as null) here.
package com.mojang.datafixers.types;

public interface Type<A> {
}
