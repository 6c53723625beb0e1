// Stand-in for Forge's MinecraftForge: its EVENT_BUS.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MinecraftForge {
    public static final MinecraftForge EVENT_BUS = new MinecraftForge();
    private final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        listeners.add(listener);
    }

    // Calls each registered object's @SubscribeEvent methods whose parameter takes the event.
    public void post(Object event) throws ReflectiveOperationException {
        // Returns nothing, unlike Forge's post, which reports cancellation; a listener's exception
        // arrives wrapped in InvocationTargetException.
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
