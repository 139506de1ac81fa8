/*
 * Holds a scope qualifier with its scope definition, which may be null.
 */
package app.scope

import app.definition.ScopeDefinition
import app.qualifier.ScopeQualifier

class QualifiedValue(
    val scopeQualifier: ScopeQualifier,
    val value: ScopeDefinition?
)
