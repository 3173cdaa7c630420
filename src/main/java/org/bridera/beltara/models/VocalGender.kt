/*
 * Voice gender choice. UNSELECTED comes first, so its ordinal is zero.
 */
package org.bridera.beltara.models

enum class VocalGender{
	UNSELECTED,
	MALE,
	FEMALE,
}
