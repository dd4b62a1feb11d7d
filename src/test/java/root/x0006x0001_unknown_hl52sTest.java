/*
 * Tests the two-channel switch driver x0006x0001_unknown_hl52s on an in-memory Interface. Each
 * test first calls init, which maps channel 1 to pin 5 and channel 2 to a given pin. It then
 * drives the channels with exec and reads both states back through inquire. JUnit creates a new
 * instance for each test method, so every test starts with a fresh driver and an empty log buffer.
 */
package root;

import c5277_interfaces.DeviceInfo;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EParamType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.interfaces.Interface;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class x0006x0001_unknown_hl52sTest {

    private final StringBuilder logged = new StringBuilder();
    /**
     * Each log call appends its text plus '\n', so tests can match whole logged lines; storage is
     * null and the time delta is 0.
     */
    private final x0006x0001_unknown_hl52s driver = new x0006x0001_unknown_hl52s(_text -> logged.append(_text).append('\n'), null, 0);

    private EProcResult init(String _pin2) {
        HashMap<Integer, String> ifaceParams = new HashMap<>();
        // The key puts the channel number in the top byte, above the parameter id: channel 1 is 1
        // << 24, channel 2 is 2 << 24.
        ifaceParams.put(EParamType.GPIO_PIN.getId() | (1 << 24), "5");
        ifaceParams.put(EParamType.GPIO_PIN.getId() | (2 << 24), _pin2);
        return driver.init(null, new Interface(ifaceParams), new HashMap<>());
    }

    private List<Object> states() {
        HashMap<Integer, Object> measures = new HashMap<>();
        assertEquals(EProcResult.OK, driver.inquire(measures, new HashMap<>()));
        // Gives the states in channel order. A measure that is absent reads as null, so comparing
        // the list with false values fails.
        return Arrays.asList(measures.get(EMeasureType.CNTR_PORT.getId() | (1 << 24)), measures.get(EMeasureType.CNTR_PORT.getId() | (2 << 24)));
    }

    /**
     * Checks that the command succeeds, then checks both channels' states after it, not only the
     * commanded one.
     */
    private void execShows(ECommandType _command, int _channel, Boolean... _states) {
        assertEquals(EProcResult.OK, driver.exec(_command, _channel, null));
        assertEquals(Arrays.asList(_states), states());
    }

    @Test
    public void initOpensBothChannelsOff() {
        assertEquals(EProcResult.OK, init("6"));
        assertEquals(Arrays.asList(false, false), states());
    }

    @Test
    public void execTurnsOnTurnsOffAndSwitchesEachChannel() {
        init("6");
        // Each step changes only the named channel. SWITCH inverts it, as in step four, where
        // channel 1 goes from false to true.
        execShows(ECommandType.TURN_ON, 1, true, false);
        execShows(ECommandType.TURN_ON, 2, true, true);
        execShows(ECommandType.TURN_OFF, 1, false, true);
        execShows(ECommandType.SWITCH, 1, true, true);
        execShows(ECommandType.TURN_OFF, 2, true, false);
        execShows(ECommandType.SWITCH, 2, true, true);
        execShows(ECommandType.SWITCH, 1, false, true);
    }

    @Test
    public void initOnNonNumericPinFaultsAndLogsTheKeys() {
        assertEquals(EProcResult.FAULT, init("x"));
        String text = logged.toString();
        assertTrue(text.contains("ERR:java.lang.NumberFormatException"));
        // 16777216 is 1 << 24 and 33554432 is 2 << 24, the keys built in init, since GPIO_PIN's id
        // adds no bits to them. The test expects each key to be logged with its raw value.
        assertTrue(text.contains("ERR:key:16777216:5\n") && text.contains("ERR:key:33554432:x\n"));
        // Null interface parameters and null driver parameters must also end in FAULT, not an
        // exception.
        assertEquals(EProcResult.FAULT, driver.init(null, new Interface(null), null));
    }

    @Test
    public void execOnOtherChannelOrCommandIsUnsupportedAndChangesNothing() {
        init("6");
        // Channels outside 1..2 and a null command are rejected, and the final check shows that
        // both channels are still off.
        assertEquals(EProcResult.UNSUPPORTED, driver.exec(ECommandType.TURN_ON, 0, null));
        assertEquals(EProcResult.UNSUPPORTED, driver.exec(ECommandType.TURN_ON, 3, null));
        assertEquals(EProcResult.UNSUPPORTED, driver.exec(null, 1, null));
        assertEquals(Arrays.asList(false, false), states());
    }

    @Test
    public void infoGivesVersionAndCommands() {
        DeviceInfo info = new DeviceInfo();
        assertEquals(EProcResult.OK, driver.info(info, false));
        assertEquals("0.0.1", info.version);
        // The command array must match exactly, including its order.
        assertArrayEquals(new ECommandType[] {ECommandType.TURN_OFF, ECommandType.TURN_ON, ECommandType.SWITCH}, info.commands);
    }
}
