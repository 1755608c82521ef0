/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.alnovia;

public final class AlnoViaApplication_ComponentTreeDeps {
}
