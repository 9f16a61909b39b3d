// Stand-in for net.minecraftforge.eventbus.EventBus: dispatches events to listeners by type and priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** eventType null: an erased lambda whose type is learnt by calling it (rejected keeps the misses). */
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType,
                            Consumer<Event> call, Set<Class<?>> rejected) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        if (!registered.add(target)) return;
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null) continue;
                // A method without parameters fails here with an index error; Forge rejects any
                // @SubscribeEvent method not taking exactly one Event-subtype argument with
                // IllegalArgumentException.
                Class<?>[] params = m.getParameterTypes();
                if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (!seen.add(m.getName() + params[0].getName())) continue;
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(new Listener(sub.priority(), sub.receiveCanceled(), params[0], e -> invoke(m, receiver, e), null));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge resolves the lambda's event type from its generic signature when it is added and
        // throws if it cannot; here the type stays unknown until posting learns it.
        add(new Listener(EventPriority.NORMAL, false, null, (Consumer<Event>) consumer,
                new HashSet<>()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(priority, receiveCanceled, eventType, (Consumer<Event>) consumer, null));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (l.eventType != null && !l.eventType.isInstance(event)) continue;
            if (l.eventType == null && l.rejected.contains(event.getClass())) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.eventType != null) {
                l.call.accept(event);
            } else {
                callErased(l, event);
            }
        }
        return event.isCanceled();
    }

    private void add(Listener listener) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= listener.priority.ordinal()) i++;
        listeners.add(i, listener);
    }

    /** A ClassCastException raised at the lambda's own cast (not deeper in its body) means "not my event type". */
    private void callErased(Listener l, Event event) {
        try {
            l.call.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement[] st = e.getStackTrace();
            boolean atCast = st.length > 0 && (st[0].getClassName().equals(l.call.getClass().getName())
                    || (st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("callErased")));
            if (!atCast) throw e;
            l.rejected.add(event.getClass());
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
