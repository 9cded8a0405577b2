package com.tns;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Java side of the app's script engine, which is not part of this project. A
 * script extends a generated class by handing its implementation to {@link #extend}: an object
 * whose public methods carry the names of the overrides. Every instance of the class is bound to
 * that implementation when it is constructed, and each forwarded call runs the method of the same
 * name with the call's arguments.
 */
public final class Runtime {
	private static final Map<Class<?>, Object> implementations = new ConcurrentHashMap<>();
	private static final Map<Object, Object> instances = Collections.synchronizedMap(new WeakHashMap<>());

	private Runtime() {
	}

	public static void extend(Class<?> generatedClass, Object implementation) {
		implementations.put(generatedClass, implementation);
	}

	public static void initInstance(Object instance) {
		Object implementation = implementations.get(instance.getClass());
		if (implementation == null) {
			throw new IllegalStateException("No script implementation of " + instance.getClass().getName());
		}
		instances.put(instance, implementation);
	}

	public static Object callJSMethod(Object instance, String methodName, Class<?> returnType, Object... args) {
		Object implementation = instances.get(instance);
		if (implementation == null) {
			throw new IllegalStateException("Not bound to a script: " + instance.getClass().getName());
		}
		for (Method method : implementation.getClass().getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
				try {
					method.setAccessible(true);
					Object result = method.invoke(implementation, args);
					return returnType == void.class ? null : result;
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		throw new IllegalStateException("The script implementation of " + instance.getClass().getName() + " lacks " + methodName);
	}
}
