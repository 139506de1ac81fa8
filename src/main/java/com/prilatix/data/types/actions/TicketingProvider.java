/*
 * Lists the ticketing backends, each with an int value equal to its ordinal.
 */
package com.prilatix.data.types.actions;

import java.io.Serializable;

public enum TicketingProvider implements Serializable
{
    NONE( 0 ),
    MOCK( 1 ),
    PSA( 2 ),
    ZENDESK( 3 );

    public final int value;

    TicketingProvider( int value )
    {
        this.value = value;
    }
}
