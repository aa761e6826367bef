// Stand-in for AndroidEventBus' EventBus (library not served here): only the members this app calls.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tag-based event bus. post(event, tag) calls every registered @Subscriber method (any visibility)
 * whose tag equals the tag and whose single parameter accepts the event, on the main thread:
 * directly when posted there, otherwise through the main looper. Sticky events (postSticky) are
 * kept per tag and event class and handed to objects registering with registerSticky.
 */
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Map<String, Object> stickyEvents = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                if (annotation != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m, annotation.tag()));
                }
            }
        }
    }

    public void registerSticky(Object subscriber) {
        register(subscriber);
        List<Object[]> sticky;
        synchronized (stickyEvents) {
            sticky = new ArrayList<>();
            for (Map.Entry<String, Object> e : stickyEvents.entrySet()) {
                sticky.add(new Object[]{e.getKey().substring(e.getKey().indexOf('\n') + 1), e.getValue()});
            }
        }
        for (Object[] s : sticky) {
            for (Subscription sub : subscriptions) {
                if (sub.target == subscriber && sub.accepts(s[1], (String) s[0])) {
                    deliver(sub, s[1]);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        subscriptions.removeIf(sub -> sub.target == subscriber);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription sub : subscriptions) {
            if (sub.accepts(event, tag)) {
                deliver(sub, event);
            }
        }
    }

    public void postSticky(Object event, String tag) {
        if (event == null) {
            return;
        }
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass().getName() + "\n" + tag, event);
        }
        post(event, tag);
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription sub : subscriptions) {
            if (sub.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    private void deliver(final Subscription sub, final Object event) {
        // Every subscriber runs on the main thread here; AndroidEventBus also runs POST-mode
        // subscribers on the posting thread and ASYNC ones on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            sub.invoke(event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (subscriptions.contains(sub)) {
                        sub.invoke(event);
                    }
                }
            });
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String n = c.getName();
        return n.startsWith("java.") || n.startsWith("javax.") || n.startsWith("android.");
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.type = boxed(method.getParameterTypes()[0]);
        }

        boolean accepts(Object event, String eventTag) {
            // A null tag matches the empty default tag here; AndroidEventBus's default tag is
            // "default_tag".
            return tag.equals(eventTag == null ? "" : eventTag) && type.isInstance(event);
        }

        void invoke(Object event) {
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
