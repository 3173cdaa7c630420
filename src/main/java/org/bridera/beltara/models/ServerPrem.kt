/*
 * Boolean wrapper that TokensData.sum checks before counting in-app tokens.
 */
package org.bridera.beltara.models

@JvmInline
value class ServerPrem(val value:Boolean)
