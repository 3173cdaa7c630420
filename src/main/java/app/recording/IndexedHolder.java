/*
 * Subclass of CoroutineInvoker that passes its object and int straight to the base constructor.
 */
package app.recording;

import app.holders.CoroutineInvoker;

public final class IndexedHolder extends CoroutineInvoker
{

    public IndexedHolder(Object obj, int i)
    {
        super(obj, i);
    }
}
