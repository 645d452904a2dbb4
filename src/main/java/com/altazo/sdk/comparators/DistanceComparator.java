/*
 * Comparator that orders user location responses by distance, smallest first, for sorting lists.
 */
package com.altazo.sdk.comparators;

import com.altazo.sdk.responses.UserLocationResponse;

import java.util.Comparator;

public class DistanceComparator implements Comparator<UserLocationResponse> {
	
	//least to greatest distance
	@Override
	public int compare(UserLocationResponse object1, UserLocationResponse object2) {
		Double distance1 	= Double.valueOf(object1.getDistanceFromMe());
		Double distance2 	= Double.valueOf(object2.getDistanceFromMe());
		
		// The boxed Doubles are unboxed for < and >, and a NaN distance fails both tests, so it
		// returns 0.
		if (distance1 < distance2) {
			return -1;
		}
		else if (distance1 > distance2) {
			return 1;
		}
		else {
			return 0;
		}	
	}
	
}
