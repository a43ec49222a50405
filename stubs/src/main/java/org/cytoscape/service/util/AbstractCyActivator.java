// Cytoscape stand-in: the base of app activators, over the OSGi service registry
package org.cytoscape.service.util;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

public abstract class AbstractCyActivator implements BundleActivator {
	private final List<ServiceRegistration<?>> registrations = new ArrayList<ServiceRegistration<?>>();

	public void stop(BundleContext bc) {
		for (ServiceRegistration<?> registration : registrations) {
			try {
				registration.unregister();
			} catch (IllegalStateException e) {
				// already unregistered
			}
		}
		registrations.clear();
	}

	protected <S> S getService(BundleContext bc, Class<S> serviceClass) {
		ServiceReference<S> reference = bc.getServiceReference(serviceClass);
		if (reference == null)
			throw new RuntimeException("Couldn't find service " + serviceClass.getName());
		return bc.getService(reference);
	}

	protected void registerService(BundleContext bc, Object service, Class<?> serviceClass, Properties props) {
		Hashtable<String, Object> dictionary = new Hashtable<String, Object>();
		if (props != null)
			for (String key : props.stringPropertyNames())
				dictionary.put(key, props.getProperty(key));
		registrations.add(bc.registerService(serviceClass.getName(), service, dictionary));
	}

	protected void registerAllServices(BundleContext bc, Object service, Properties props) {
		for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass())
			for (Class<?> serviceClass : c.getInterfaces())
				registerService(bc, service, serviceClass, props);
	}
}
