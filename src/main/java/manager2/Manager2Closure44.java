/*
 * Action that shows the address list picked by Manager2.addressMode: one address opens
 * Dialog_WebURLView with it, several open Dialog_MultiIP.
 */
package manager2;

import java.awt.event.ActionEvent;

import unnamed.AddressSource;
import unnamed.BaseAction;

final class Manager2Closure44 extends BaseAction
{

    public final void actionPerformed(ActionEvent actionevent)
    {
        super.actionPerformed(actionevent);
        // Mode 0 reads the primary addresses; any other value reads the secondary ones.
        if(Manager2.addressMode == 0)
        {
            String addresses = AddressSource.getPrimaryAddresses();
            // For "a,b" split gives 2 parts, so Dialog_MultiIP gets the whole string; split drops
            // trailing empty parts, so a string of only commas gives 0 parts and shows no dialog.
            String parts[] = addresses.split(",");
            int count = parts.length;
            if(count == 1)
                Manager2.showDialog(new Dialog_WebURLView(parts[0]));
            if(count > 1)
                Manager2.showDialog(new Dialog_MultiIP(addresses));
        } else
        {
            // Same count rules as the primary branch, applied to the secondary list.
            String addresses = AddressSource.getSecondaryAddresses();
            String parts[] = addresses.split(",");
            int count = parts.length;
            if(count == 1)
                Manager2.showDialog(new Dialog_WebURLView(parts[0]));
            if(count > 1)
                Manager2.showDialog(new Dialog_MultiIP(addresses));
        }
    }

    private Manager2 outer;

    Manager2Closure44(Manager2 manager2)
    {
        super();
        outer = manager2;
    }
}
