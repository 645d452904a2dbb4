package com.altazo.support.common.comparators;

import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.support.common.help.TextHelp;

import java.util.Comparator;

/**
 * Compares Display object field of each passing object in ascending order. If the object field is null, it's interpreted as an empty String. Case is ignored.
 *
 */
public class ConnectionResponse_Display_IgnoreCase implements Comparator<ConnectionResponse> {

    /**
     * Sorts by display text, ascending and ignoring case. A null display counts as an empty
     * string, so it sorts before any non-empty display and ties with other nulls.
     */
    @Override
    public int compare(ConnectionResponse lhs, ConnectionResponse rhs) {
        
        String objectOneName = lhs.getDisplay();
        objectOneName = objectOneName != null? objectOneName : TextHelp.EMPTY;
        
        String objectTwoName = rhs.getDisplay();
        objectTwoName = objectTwoName != null? objectTwoName : TextHelp.EMPTY;
        
        return objectOneName.compareToIgnoreCase(objectTwoName);
    }

}
