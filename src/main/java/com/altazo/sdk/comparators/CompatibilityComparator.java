/*
 * Comparator that orders user location responses by match index, highest first, for sorting lists.
 */
package com.altazo.sdk.comparators;

import com.altazo.sdk.responses.UserLocationResponse;

import java.util.Comparator;

public class CompatibilityComparator implements Comparator<UserLocationResponse> {
	
	//greatest to smallest match index
	@Override
	public int compare(UserLocationResponse object1, UserLocationResponse object2) {
		int index1		= object1.getMatchIndex();
		int index2		= object2.getMatchIndex();
		
		if (index1 < index2) {
			// Smaller first index returns positive, so it sorts later: 3 versus 7 gives 1.
			return 1;
		}
		else if (index1 > index2) {
			return -1;
		}
		else {
			return 0;
		}	
	}
	
}
