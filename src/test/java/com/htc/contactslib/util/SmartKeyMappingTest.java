/*
 * Checks transformLowerCase, which lowers Latin, Greek and Cyrillic capitals, maps accented Greek
 * vowels to plain small ones, keeps all other characters, and passes empty and null input through.
 */
package com.htc.contactslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SmartKeyMappingTest {

    @Test
    public void capitalsOfLatinGreekAndCyrillicBecomeSmall() {
        assertEquals("abcxyz019", SmartKeyMapping.transformLowerCase("ABCxyz019"));
        // Capital sigma becomes the medial σ, never the final ς.
        assertEquals("αβγσω", SmartKeyMapping.transformLowerCase("ΑΒΓΣΩ"));
        assertEquals("абвя", SmartKeyMapping.transformLowerCase("АБВЯ"));
    }

    @Test
    public void accentedGreekLosesItsAccent() {
        assertEquals("ααεεηηιιοουυωω", SmartKeyMapping.transformLowerCase("ΆάΈέΉήΊίΌόΎύΏώ"));
        assertEquals("ιιι", SmartKeyMapping.transformLowerCase("ΐϊΪ"));
        assertEquals("υυυ", SmartKeyMapping.transformLowerCase("ϋΰΫ"));
        assertEquals("ψψ", SmartKeyMapping.transformLowerCase("Ψψ"));
    }

    @Test
    public void otherTextIsLeftAlone() {
        // Only Greek marks are stripped: é and ñ keep theirs, and ß and ς are unchanged.
        assertEquals("éñß-ς", SmartKeyMapping.transformLowerCase("éñß-ς"));
        assertEquals("", SmartKeyMapping.transformLowerCase(""));
        assertNull(SmartKeyMapping.transformLowerCase(null));
    }
}
