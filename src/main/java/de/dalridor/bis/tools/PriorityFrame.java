package de.dalridor.bis.tools;

import de.dalridor.bis.query.WichtigkeitQuery;

/**
 * Maintains the importance levels of the goals through WICHTIGKEIT_I, WICHTIGKEIT_U and
 * WICHTIGKEIT_D.
 */
public class PriorityFrame extends PriorityFrame2
{
    public PriorityFrame()
    {
        // All behaviour comes from PriorityFrame2; only the query and names are set here.
        super(new WichtigkeitQuery(), "WICHTIGKEIT", "Wichtigkeit", "WICHTIGKEIT");
    }
}
