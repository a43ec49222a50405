// Cytoscape stand-in: registers and unregisters services at run time
package org.cytoscape.service.util;

import java.util.Properties;

public interface CyServiceRegistrar {
	void registerService(Object service, Class<?> serviceClass, Properties props);

	void unregisterService(Object service, Class<?> serviceClass);

	void registerAllServices(Object service, Properties props);

	void unregisterAllServices(Object service);

	<S> S getService(Class<S> serviceClass);
}
