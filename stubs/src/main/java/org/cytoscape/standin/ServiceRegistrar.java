// Cytoscape stand-in: registers services in the Felix service registry and hands the host's events to listener services
package org.cytoscape.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.cytoscape.event.CyEvent;
import org.cytoscape.service.util.CyServiceRegistrar;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

public class ServiceRegistrar implements CyServiceRegistrar {
	private final BundleContext bc;
	private final Map<Object, Map<Class<?>, ServiceRegistration<?>>> registrations = new IdentityHashMap<Object, Map<Class<?>, ServiceRegistration<?>>>();

	public ServiceRegistrar(BundleContext bc) {
		this.bc = bc;
	}

	public void registerService(Object service, Class<?> serviceClass, Properties props) {
		Hashtable<String, Object> dictionary = new Hashtable<String, Object>();
		if (props != null)
			for (String key : props.stringPropertyNames())
				dictionary.put(key, props.getProperty(key));
		ServiceRegistration<?> registration = bc.registerService(serviceClass.getName(), service, dictionary);
		registrations.computeIfAbsent(service, s -> new HashMap<Class<?>, ServiceRegistration<?>>()).put(serviceClass, registration);
	}

	public void unregisterService(Object service, Class<?> serviceClass) {
		Map<Class<?>, ServiceRegistration<?>> map = registrations.get(service);
		ServiceRegistration<?> registration = map == null ? null : map.remove(serviceClass);
		if (registration != null)
			registration.unregister();
	}

	public void registerAllServices(Object service, Properties props) {
		for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass())
			for (Class<?> serviceClass : c.getInterfaces())
				registerService(service, serviceClass, props);
	}

	public void unregisterAllServices(Object service) {
		Map<Class<?>, ServiceRegistration<?>> map = registrations.remove(service);
		if (map != null)
			for (ServiceRegistration<?> registration : map.values())
				registration.unregister();
	}

	public <S> S getService(Class<S> serviceClass) {
		ServiceReference<S> reference = bc.getServiceReference(serviceClass);
		return reference == null ? null : bc.getService(reference);
	}

	/** @return the services registered under the class, each with its properties */
	public static Map<Object, ServiceReference<?>> getServices(BundleContext bc, Class<?> serviceClass) {
		Map<Object, ServiceReference<?>> services = new LinkedHashMap<Object, ServiceReference<?>>();
		try {
			ServiceReference<?>[] references = bc.getServiceReferences(serviceClass.getName(), null);
			if (references != null)
				for (ServiceReference<?> reference : references)
					services.put(bc.getService(reference), reference);
		} catch (InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
		return services;
	}

	/** calls handleEvent(event) of every service registered under the event's listener class */
	public void fire(Object event) {
		if (!(event instanceof CyEvent))
			return;
		Class<?> listenerClass = ((CyEvent<?>) event).getListenerClass();
		for (Object listener : new ArrayList<Object>(getServices(bc, listenerClass).keySet())) {
			try {
				listenerClass.getMethod("handleEvent", event.getClass()).invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				Throwable cause = e.getCause() != null ? e.getCause() : e;
				System.err.println("Event " + event.getClass().getSimpleName() + " failed in " + listener);
				cause.printStackTrace();
			}
		}
	}
}
