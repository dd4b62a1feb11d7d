// Stand-in for the controller's driver API.
package c5277_interfaces.instances;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.DeviceStorage;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.interfaces.Interface;

import java.util.HashMap;

public abstract class DeviceInstance extends Instance {

    private final LogHandler logHandler;
    protected String version;
    protected Interface iface;
    protected HashMap<Integer, String> params;

    public DeviceInstance(LogHandler _log, DeviceStorage _storage, long _timeDelta) {
        logHandler = _log;
    }

    public abstract EProcResult init(Instance parentGateway, Interface _iface, HashMap<Integer, String> _params);

    public abstract EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events);

    public abstract EProcResult exec(ECommandType _command, int _channelNum, byte[] _param);

    public abstract EProcResult info(DeviceInfo _info, boolean _uidAddressing);

    protected void log(String _text) {
        logHandler.log(_text);
    }

    protected void log(ELogType _type, Object _text) {
        log(_type + ":" + _text);
    }
}
