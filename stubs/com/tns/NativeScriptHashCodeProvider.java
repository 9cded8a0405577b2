package com.tns;

/**
 * Stand-in for the script engine's interface (the engine is not part of this project): a generated
 * class reaches the inherited hashCode and equals through these, past any script overrides.
 */
public interface NativeScriptHashCodeProvider {
	int hashCode__super();

	boolean equals__super(java.lang.Object other);
}
