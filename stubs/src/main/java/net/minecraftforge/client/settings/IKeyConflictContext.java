// Stand-in for net.minecraftforge.client.settings.IKeyConflictContext: when a key mapping is active and what it clashes with.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
