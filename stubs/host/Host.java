// Stand-in for the controller that loads the driver.
package host;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.interfaces.Interface;
import root.x0006x0001_unknown_hl52s;

import java.util.Arrays;
import java.util.HashMap;

public class Host {

    public static void main(String[] _args) {
        HashMap<Integer, String> ifaceParams = new HashMap<>();
        ifaceParams.put(EParamType.GPIO_PIN.getId() | (1 << 24), _args[0]);
        ifaceParams.put(EParamType.GPIO_PIN.getId() | (2 << 24), _args[1]);
        x0006x0001_unknown_hl52s driver = new x0006x0001_unknown_hl52s(System.out::println, null, 0);
        EProcResult result = driver.init(null, new Interface(ifaceParams), new HashMap<>());
        System.out.println("init: " + result);
        if (EProcResult.OK != result) return;
        DeviceInfo info = new DeviceInfo();
        System.out.println("info: " + driver.info(info, false) + " " + info.version + " " + Arrays.toString(info.commands));
        for (int i = 2; i + 1 < _args.length; i += 2) {
            System.out.println(_args[i] + " " + _args[i + 1] + ": " + driver.exec(ECommandType.valueOf(_args[i]), Integer.parseInt(_args[i + 1]), null));
            HashMap<Integer, Object> measures = new HashMap<>();
            System.out.println("inquire: " + driver.inquire(measures, new HashMap<>()) + " " + measures);
        }
    }
}
