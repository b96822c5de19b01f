/*
 * Registers Modbus reads with function code 3: 68 registers at 507 for initialisation, and 125 at
 * 15, 8 at 1 and 45 at 700 for polling.
 */
package unnamed;

import monitor1.modbus.ModbusSender;

public final class UpsCommandRegistry extends ModbusSender
{

    @Override
    public final void registerInitCommands()
    {
        initCommands.add(new Command(3, 507, 68));
    }

    @Override
    public final void registerPollCommands()
    {
        pollCommands.add(new Command(3, 15, 125));
        pollCommands.add(new Command(3, 1, 8));
        pollCommands.add(new Command(3, 700, 45));
    }
}
