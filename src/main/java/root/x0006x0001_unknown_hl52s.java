/*
 * Drives a two-channel output through two GPIO pins on the supplied interface. init must run
 * first: it reads both pin numbers from the interface parameters and opens them as outputs,
 * storing them in fields that inquire and exec then use. exec treats the pins as active-low:
 * TURN_ON writes false and TURN_OFF writes true. inquire inverts each pin level read in the same
 * way, so its reported values use the same on/off sense as exec. info reports the version and the
 * three supported commands.
 */
package root;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.DeviceStorage;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EGPIOMode;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;
import c5277_interfaces.instances.DeviceInstance;
import c5277_interfaces.instances.Instance;
import c5277_interfaces.interfaces.Interface;

import java.util.Arrays;
import java.util.HashMap;

public class x0006x0001_unknown_hl52s extends DeviceInstance {

    private final static ECommandType[] SUPPORTED_CMDS = {ECommandType.TURN_OFF, ECommandType.TURN_ON, ECommandType.SWITCH};
    
    /**
     * Both pin numbers stay -1 until init parses them from the interface parameters.
     */
    private int pin1_num = -1;
    private int pin2_num = -1;

    public x0006x0001_unknown_hl52s(LogHandler _log, DeviceStorage _storage, long _timeDelta) {
        super(_log, _storage, _timeDelta);
        version = "0.0.1";
    }    
    
    
    
    @Override
    public EProcResult init(Instance parentGateway, Interface _iface, HashMap<Integer, String> _params) {
        EProcResult result = EProcResult.OK;
        iface  = _iface;
        params = _params;
        try
        {
            log("###50,iface_partams size:" + (null == _iface.getParams()? "null":Integer.toString(_iface.getParams().size())));
            
            // channel number is stored in the upper byte of the parameter key
            pin1_num = Integer.parseInt(_iface.getParams().get(EParamType.GPIO_PIN.getId() |(1 << 24)));
            iface.gpioOpen(pin1_num, EGPIOMode.OUT_VCC);
            // Same key scheme as channel 1. For example, channel 2's pin is looked up under
            // GPIO_PIN's id OR 0x02000000.
            pin2_num = Integer.parseInt(_iface.getParams().get(EParamType.GPIO_PIN.getId() |(2 << 24)));
            iface.gpioOpen(pin2_num, EGPIOMode.OUT_VCC);
        }
        catch (Exception ex) 
        {
            log(ELogType.ERR, ex);
            // Logs every parameter key and value so the log shows which key was missing or not a
            // number. The null check is needed because getParams may return null, as the earlier
            // log line allows for.
            if (null != _iface.getParams()) for (int key : _iface.getParams().keySet())
            {
                log(ELogType.ERR, "key:" + Integer.toString(key) + ":" + _iface.getParams().get(key));
            }
            result = EProcResult.FAULT;           
        }
        return result;
    }

    @Override
    public EProcResult inquire(HashMap<Integer, Object> _measures, HashMap<Integer, Event> _events) {
        EProcResult result;
        try
        {
            //для обоих каналов всегда наоборот - чтобы не путать - проинвертируем все
            _measures.put(EMeasureType.CNTR_PORT.getId() | (1 << 24), !iface.gpioGet(pin1_num));
            // Measure keys follow the channel-in-upper-byte scheme used for the parameters.
            _measures.put(EMeasureType.CNTR_PORT.getId() | (2 << 24), !iface.gpioGet(pin2_num));
            result = EProcResult.OK;
        }
        catch (Exception ex)
        {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }

    @Override
    public EProcResult exec(ECommandType _command, int _channelNum, byte[] _param) {
        EProcResult result = EProcResult.OK;
        try{
            //альтернативный вариант параметра - мы можем получать номер канала, а не битовое поле собственно
            if (1 > _channelNum || 2 < _channelNum) return EProcResult.UNSUPPORTED;
            if (!Arrays.asList(SUPPORTED_CMDS).contains(_command)) return EProcResult.UNSUPPORTED;
            // TURN_ON drives the pin low, matching the inverted reading in inquire.
            if (ECommandType.TURN_ON == _command)
            {
                switch (_channelNum)
                {
                    case 1: {iface.gpioSet(pin1_num, false); break;}
                    case 2: {iface.gpioSet(pin2_num, false); break;}
                }                
            }
            else if (ECommandType.TURN_OFF == _command)
            {
                switch (_channelNum)
                {
                    case 1: {iface.gpioSet(pin1_num, true); break;}
                    case 2: {iface.gpioSet(pin2_num, true); break;}
                }                
            }
            else if (ECommandType.SWITCH == _command)
            {
                switch (_channelNum)
                {
                    // Toggles by reading the current pin level and writing its opposite.
                    case 1: {iface.gpioSet(pin1_num, !iface.gpioGet(pin1_num)); break;}
                    case 2: {iface.gpioSet(pin2_num, !iface.gpioGet(pin2_num)); break;}
                }
            }
            // Reached only after a valid channel and command, once the pin write has been issued.
            iface.flush();
        }
        catch (Exception ex)
        {
            log(ELogType.ERR, ex);
            result = EProcResult.FAULT;
        }
        return result;
    }

    @Override
    public EProcResult info(DeviceInfo _info, boolean _uidAddressing) {
        // The _uidAddressing flag does not affect the result.
        _info.version = version;
        _info.commands = SUPPORTED_CMDS;
        return EProcResult.OK;
    }
    
}
