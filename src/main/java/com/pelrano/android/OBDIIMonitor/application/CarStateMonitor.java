/*
 * Keeps the vehicle's state in static fields: the accepted OBD readings for each parameter, a
 * CarState derived from them, and a CarInfoHistory record for each session. recordReading takes
 * each reply and re-evaluates the state through updateCarState before it stores the reading.
 * setCarState saves a snapshot of the current readings to the database whenever the state is 停机.
 * getAirFlow, getFuelRate and getTorque compute estimates from the stored readings and feed
 * air-flow samples into a FuelConsumption accumulator. reset, or startSession which calls it, must
 * run before readings arrive, since it creates the record and the accumulator that the setters and
 * calculators use.
 */
package com.pelrano.android.OBDIIMonitor.application;

import com.pelrano.android.OBDIIMonitor.stats.FuelConsumption;
import com.pelrano.android.dtc.command.ObdCommand;
import com.pelrano.android.dtc.command.SpeedReading;
import com.pelrano.android.obd.standard.ControlModuleVoltage;
import com.pelrano.android.obd.standard.DistanceSinceClear;
import com.pelrano.android.dtc.command.engine.AbsoluteLoad;
import com.pelrano.android.dtc.command.engine.EngineLoad;
import com.pelrano.android.dtc.command.engine.EngineRpm;
import com.pelrano.android.dtc.command.engine.LongTermFuelTrim;
import com.pelrano.android.dtc.command.engine.MassAirFlow;
import com.pelrano.android.dtc.command.engine.ThrottlePosition;
import com.pelrano.android.dtc.command.fuel.FuelLevel;
import com.pelrano.android.obd.sensor.AcceleratorPedalPosition;
import com.pelrano.android.obd.sensor.IntakeManifoldPressure;
import com.pelrano.android.obd.pid.CoolantTemp;
import com.pelrano.android.obd.pid.IntakeAirTemp;
import com.pelrano.android.obd.command2.VinCommand;
import com.pelrano.android.status.ReadStatus;
import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.bean.CarInfoHistory;
import com.pelrano.android.dtc2.CarState;
import com.pelrano.android.dtc2.DiagnosticItem;
import com.pelrano.android.dtc2.ObdParameter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

//整车状态监测
public class CarStateMonitor {
    /**
     * 0 means no wait is open. updateCarState sets it to the moment 启动 is entered and clears it
     * once stabilizeMillis has passed, and shiftDebounce moves it back by one window.
     */
    private static long debounceStart;//时间点标记
    private static float minIgnitionVoltage;
    private static float maxIgnitionVoltage;
    private static long tripTime;
    /**
     * Kept until reset loads a non-zero value from the last record or setEngineDisplacement
     * replaces it. It scales the two air-flow formulas in getAirFlow that do not use the MAF
     * value.
     */
    private static float engineDisplacement = 1.6f;
    private static String faultPrefix = "";
    /**
     * Empty until setVin gets a non-empty value, and reset empties it again. While it is empty,
     * getVin decodes the VIN from the VinCode2 reading.
     */
    private static String vin = "";
    /**
     * Coolant threshold in Celsius: below it the running states are the 暖机 ones, at or above it
     * the normal ones.
     */
    private static int warmupTemp = 75;
    
    /**
     * Latest accepted reading for each parameter, filled by recordReading and replaced with an
     * empty map by reset. Getters fall back to 0, or to a fresh command, when a parameter is
     * absent.
     */
    private static Map<ObdParameter, ObdCommand> currentReadings = new HashMap<ObdParameter, ObdCommand>();
    /**
     * Holds the reading that was current before the latest one, or the first reading itself for a
     * parameter seen only once. isFuelRefilled and the 停机 check in updateCarState read it.
     */
    private static Map<ObdParameter, ObdCommand> previousReadings = new HashMap<ObdParameter, ObdCommand>();
    private static Map<ObdParameter, ObdCommand> pendingReadings = new HashMap<ObdParameter, ObdCommand>();
    private static Map<ObdParameter, ObdCommand> lastReadings = new HashMap<ObdParameter, ObdCommand>();
    private static Map<ObdParameter, Integer> readingCounts = new HashMap<ObdParameter, Integer>();
    
    private static long sessionStart;
    private static long lastUpdate;
    
    /**
     * Set to 开锁 by the static block. reset leaves it unchanged and only sets previousState back to
     * 未知.
     */
    private static CarState carState;  //整车状态
    private static CarState previousState = CarState.未知;  //上一个状态
    private static CarInfoHistory lastInfo;
    private static CarInfoHistory currentInfo;
    private static String sequenceId = "";
    private static String savedSequenceId = "";
    private static Date stateChangedAt;
    private static FuelConsumption fuelConsumption;//油耗统计
    /**
     * Length in ms of the wait after entering 启动, during which updateCarState keeps the state.
     */
    private static long stabilizeMillis = 1500L;
    private static DiagnosticItem carAction;
    /**
     * When set, a voltage above 2 V can trigger 启动 without any RPM. reset clears it.
     */
    private static boolean ready;
    
    public static long getSessionStart() {
        return sessionStart;
    }

    public static long getLastUpdate() {
        return lastUpdate;
    }

    public static float getMinIgnitionVoltage() {
        return minIgnitionVoltage;
    }

    public static float getMaxIgnitionVoltage() {
        return maxIgnitionVoltage;
    }

    public static long getTripTime() {
        return tripTime;
    }

    static {
        carState = CarState.开锁;
        carAction = DiagnosticItem.无;
    }

    /**
     * Derives the next CarState from the stored RPM, voltage, speed and coolant readings. It gives
     * 启动 when the state is 上电 or 开锁 and either RPM is positive, or ready is set and the voltage
     * exceeds 2. Otherwise it takes the first matching case below. Last, it forces 停机 when the
     * voltage is at most 0, current and previous RPM readings both exist, current RPM is 0, and
     * the state before this call is 怠速, 暖机怠速, 行驶, 暖机行驶 or 停机.
     */
    private static void updateCarState() {
        CarState initialState = carState;
        // Starts as the current state, so a reading that matches no case leaves the state
        // unchanged.
        CarState newState = carState;
        // While a wait is open, calls within stabilizeMillis of the mark return at once. After
        // that the mark is reset to 0 and evaluation goes on.
        if (debounceStart > 0L) {
        	// 稳定期内不更新
            if ((new Date()).getTime() - debounceStart <= stabilizeMillis) {
                return;
            }
            debounceStart = 0L;
        }
         // 启动：转速 > 0 或（已就绪且电压大于2），且当前状态为上电或开锁
        if (getEngineRpm() <= 0 && (!isReady() || !(getVoltage() > 2.0F)) || carState.getCode() != CarState.上电.getCode() && carState.getCode() != CarState.开锁.getCode()) {
        	// 暖机怠速：EngineRpm>0 && 车速：speed <= 0  && 温度：temp < warmupTemp   正常行驶之前
            if (getEngineRpm() > 0 && getSpeed() <= 0.0F && ((CoolantTemp) getReading(ObdParameter.Engine_Coolant_Temperature)).getCelsius() < warmupTemp) {
                // getSpeed returns 0 when no speed is stored, so a missing speed counts as
                // standing still. With warmupTemp 75, RPM 800, speed 0 and coolant at 60 this
                // gives 暖机怠速; at 80 the same readings reach 怠速.
                newState = CarState.暖机怠速;
             // 暖机行驶：speed > 0 && 温度：temp < warmupTemp   正常行驶之前
            } else if (getSpeed() > 0.0F && ((CoolantTemp) getReading(ObdParameter.Engine_Coolant_Temperature)).getCelsius() < warmupTemp) {
                newState = CarState.暖机行驶;
             // 怠速：EngineRpm>0 && 车速：speed <= 0  && 温度：temp >= warmupTemp  
            } else if (getEngineRpm() > 0 && getSpeed() <= 0.0F && ((CoolantTemp) getReading(ObdParameter.Engine_Coolant_Temperature)).getCelsius() >= warmupTemp) {
                newState = CarState.怠速;
             // 行驶：speed > 0 && 温度：temp >= warmupTemp   正常行驶之后
            } else if (getSpeed() > 0.0F && ((CoolantTemp) getReading(ObdParameter.Engine_Coolant_Temperature)).getCelsius() >= warmupTemp) {
                newState = CarState.行驶;
             // 开锁：EngineRpm <= 0 && 电压 <= 0
            } else if (getEngineRpm() <= 0 && getVoltage() <= 0.0F) {
                // getVoltage returns 0 when no voltage is stored, so with speed 0 and neither RPM
                // nor voltage stored this gives 开锁.
                newState = CarState.开锁;
             // 上电：EngineRpm <= 0 && 电压>= 8  && (Car State == 开锁\未知\停机)
            } else if (getEngineRpm() <= 0 && getVoltage() >= 8.0F && (carState.getCode() == CarState.开锁.getCode() || carState.getCode() == CarState.未知.getCode() || carState.getCode() == CarState.停机.getCode())) {
                // Needs at least 8 V and a prior state of 开锁, 未知 or 停机. With the engine off, speed
                // 0 and a voltage between 0 and 8, no case matches and the state stays as it was.
                newState = CarState.上电;
            }
        } else {
        	// 启动：锁车到车辆启动
            newState = CarState.启动;
            // Opens the wait: for the next 1500 ms, recorded readings do not change the state.
            debounceStart = (new Date()).getTime();
        }
       // 整车状态改变
        setCarState(getVoltage() <= 0.0F
        		&& getReading(ObdParameter.Engine_RPM) != null 
        		&& getPreviousReading(ObdParameter.Engine_RPM) != null 
        		// 转速等于0
        		&& ((EngineRpm) getReading(ObdParameter.Engine_RPM)).getValue() == 0 
        		// 整车状态
        		&& (carState.getCode() == CarState.怠速.getCode() 
        		|| carState.getCode() == CarState.暖机怠速.getCode() 
        		|| carState.getCode() == CarState.行驶.getCode() 
        		|| carState.getCode() == CarState.暖机行驶.getCode()
        		|| carState.getCode() == CarState.停机.getCode()) ? CarState.停机 : newState);
    }

      // 查询readings有没有当前parameter
    public static ObdCommand getReading(ObdParameter parameter) {
        // An absent parameter gets a fresh command from parameter.newCommand(), which is not
        // stored. The casts in this class then read whatever a new command reports.
        ObdCommand command = currentReadings.get(parameter);
        return command == null ? parameter.newCommand() : command;
    }
    
    // 收集数据
    public static ObdParameter recordReading(ObdCommand command) {
        ObdParameter parameter = ObdParameter.findByAnyName(command.getCommand());//按命令查找对应参数
        // Replies that contain NO_DATA_TEXT, or whose status is not 正常, leave the maps and the
        // state untouched. The parameter is still returned.
        if (!command.getResponse().contains(NoDataMessage.NO_DATA_TEXT) && command.getStatus() == ReadStatus.正常) {
            // Runs before the maps change, so the state is judged from the readings stored before
            // this one.
            updateCarState();
            ObdCommand previous = currentReadings.get(parameter);
            // The first reading of a parameter also goes into previousReadings, so previous and
            // current are the same command until a second reading arrives.
            if (previous != null) {
                previousReadings.put(parameter, previous);
            } else {
                previousReadings.put(parameter, command);
            }

            currentReadings.put(parameter, command);
        }

        return parameter;
    }

    /**
     * Starts a new session. The VIN, timers, reading maps and car action are cleared, and the
     * displacement is taken from the last saved record when it is non-zero. lastReadings and
     * readingCounts are kept.
     */
    public static void reset() {
        vin = "";
        sessionStart = 0L;
        lastUpdate = 0L;
        fuelConsumption = new FuelConsumption();
        // Gets the most recently saved CarInfoHistory through LitePal, or null when none is saved.
        lastInfo = DataSupport.findLast(CarInfoHistory.class);
        if (lastInfo == null) {
            lastInfo = new CarInfoHistory();
        }

        currentInfo = new CarInfoHistory();

        // A saved 0 keeps the current engineDisplacement. A saved 2.0 replaces the static value
        // and goes into the new record.
        if (lastInfo.getEngine_Deplacement() == 0.0F) {
            currentInfo.setEngine_Deplacement(engineDisplacement);
        } else {
            currentInfo.setEngine_Deplacement(lastInfo.getEngine_Deplacement());
            engineDisplacement = lastInfo.getEngine_Deplacement();
        }

        currentInfo.setCreateTime(new Date());
        currentReadings = new HashMap();
        previousReadings = new HashMap();
        pendingReadings = new HashMap();

        setCarAction(DiagnosticItem.无);
        setPreviousState(CarState.未知);
        setStateChangedAt(new Date());
        setReady(false);
        debounceStart = 0L;
    }
    
    /**
     * Does nothing before the first reset creates fuelConsumption. getAirFlow calls it on every
     * evaluation, so each estimate becomes a sample.
     */
    public static void updateCalculator(double airFlow, float speed) {
        if (fuelConsumption != null) {
            fuelConsumption.addSample(airFlow, speed);
        }

    }
    
    /**
     * Needs reset to have created currentInfo. The value is saved at once, and a later reset loads
     * it from that record.
     */
    public static void setEngineDisplacement(float displacement) {
        engineDisplacement = displacement;
        currentInfo.setEngine_Deplacement(displacement);
        currentInfo.save();
    }
    
    /**
     * A zero time is ignored, so the last non-zero trip time stays.
     */
    public static void setTripTime(long time) {
        if (time == 0L) {
            return;
        }

        tripTime = time;
    }
    
    public static void setCarAction(DiagnosticItem action) {
        carAction = action;
    }
    
    /**
     * The change time and prior state are recorded only when the state actually changes. The
     * snapshot below runs on every call whose state is 停机, not just the one that enters it.
     * updateCarState keeps returning 停机 while the voltage stays at or below 0 and RPM stays at 0,
     * so each accepted reading saves the record again. Needs currentInfo from reset.
     */
    public static void setCarState(CarState state) {
        if (carState != state) {
            setStateChangedAt(new Date());
            setPreviousState(carState);
        }
         // 状态变为停机
        carState = state;
        
        if (carState == CarState.停机) {
            currentInfo.setAccelerator_Pedal_Postion( ((AcceleratorPedalPosition)getReading(ObdParameter.Accelerator_Pedal_Postion)).getPercent());
            currentInfo.setControl_Module_Voltage( ((ControlModuleVoltage)getReading(ObdParameter.Control_Module_Voltage)).getVoltage() );
            currentInfo.setDistance_Traveled_Since_Codes_Cleared(((DistanceSinceClear)getReading(ObdParameter.Distance_Traveled_Since_Codes_Cleared)).getDistance());
            currentInfo.setFuel_Level(((FuelLevel) getReading(ObdParameter.Fuel_Level)).getValue());

            if (OBDIIMonitor.getLocation() != null) {
                currentInfo.setLatitude(OBDIIMonitor.getLocation().getLatitude());
                currentInfo.setLongitude(OBDIIMonitor.getLocation().getLongitude());
            }

            currentInfo.setRelative_Throttle_Position( ((ThrottlePosition) getReading(ObdParameter.Relative_Throttle_Position)).getValue());
            currentInfo.setTrouble_Codes(getReading(ObdParameter.Trouble_Codes).getResponse());
            currentInfo.setVin(getVin());
            
            currentInfo.save();
        }
    }

    public static void setVin(String newVin) {
        // Null or empty values are ignored, so a known VIN stays until reset.
        if (newVin != null && newVin.length() > 0) {
            vin = newVin;
        }

    }
    
    public static void setStateChangedAt(Date date) {
        stateChangedAt = date;
    }
    
    public static void setReady(boolean value) {
        ready = value;
    }
    
    public static ObdCommand getPreviousReading(ObdParameter parameter) {
        return previousReadings.get(parameter);
    }

    public static CarInfoHistory getLastInfo() {
        return lastInfo == null ? new CarInfoHistory() : lastInfo;
    }
    
    public static void setFaultPrefix(String prefix) {
        faultPrefix = prefix;
    }
    
    public static void setPreviousState(CarState state) {
        previousState = state;
    }
    
    public static void setMinIgnitionVoltage(float voltage) {
        minIgnitionVoltage = voltage;
    }
    
    public static CarState getCarState() {
        return carState;
    }
    
    public static void setSequenceId(String id) {
        sequenceId = id;
    }
    
    public static void setMaxIgnitionVoltage(float voltage) {
        maxIgnitionVoltage = voltage;
    }
    
    /**
     * Moving the mark back by stabilizeMillis ends an open wait, so the next update is evaluated.
     * With no wait open, the mark turns negative, and the > 0 check treats that as no wait.
     */
    public static void shiftDebounce() {
        debounceStart -= stabilizeMillis;
    }
    
    /**
     * Returns 0 when no RPM is stored instead of building a fresh command. getVoltage and getSpeed
     * below follow the same rule.
     */
    public static int getEngineRpm() {
        EngineRpm rpm = (EngineRpm) currentReadings.get(ObdParameter.Engine_RPM);
        return rpm != null ? rpm.getValue() : 0;
    }
    
    public static float getVoltage() {
        ControlModuleVoltage voltage = (ControlModuleVoltage)currentReadings.get(ObdParameter.Control_Module_Voltage);
        return voltage != null ? voltage.getVoltage() : 0.0F;
    }

    public static float getSpeed() {
        SpeedReading speed = (SpeedReading)currentReadings.get(ObdParameter.Speed);
        return speed != null ? speed.getValue() : 0.0F;
    }

    public static String getVin() {
        // The cached VIN comes first. While it is empty, the VIN is decoded from the VinCode2
        // reading, or from a fresh command when that parameter has no reading.
        return vin.length() > 0 ? vin:((VinCommand)getReading(ObdParameter.VinCode2)).getVin();
    }
    //判断是不是加油
    public static boolean isFuelRefilled() {
        // Compares the previous fuel-level and distance readings with the last saved record. A
        // refill is reported when fewer than 2 distance units were covered since that record and
        // the level rose by more than 20% of the saved level. For example, a saved level of 40 at
        // distance 1000 and previous readings of 50 at 1001 give 1 < 2 and (50 - 40) / 40 = 0.25 >
        // 0.2, so the result is true.
        CarInfoHistory history = DataSupport.findLast(CarInfoHistory.class);
        if (history == null) {
            history = new CarInfoHistory();
        }

        FuelLevel fuelLevel = (FuelLevel)previousReadings.get(ObdParameter.Fuel_Level);
        DistanceSinceClear distance = (DistanceSinceClear)previousReadings.get(ObdParameter.Distance_Traveled_Since_Codes_Cleared);
        if (fuelLevel != null && distance != null) {
            float level = fuelLevel.getValue();
            if (level != 0.0F) {
                // A saved level of 0 returns false, which also keeps the ratio below from dividing
                // by zero.
                if (history.getFuel_Level() == 0.0F) {
                    return false;
                }

                if (distance.getDistance() - history.getDistance_Traveled_Since_Codes_Cleared() < 2) {
                    if ((level - history.getFuel_Level()) / history.getFuel_Level() > 0.2) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static DiagnosticItem getCarAction() {
        return carAction;
    }

    public static Date getStateChangedAt() {
        return stateChangedAt;
    }
    
    public static boolean isReady() {
        return ready;
    }
    
    public static CarState getPreviousState() {
        return previousState;
    }
    
    public static String getFaultCode() {
        // faultPrefix goes in front of the formatted 故障码4 reading. With the default empty prefix,
        // the code is returned unchanged.
        String code = getReading(ObdParameter.故障码4).getFormattedValue();
        return faultPrefix + code;
    }
    
    /**
     * Picks one of three estimates and passes every result, zero included, to updateCalculator
     * with the current speed. A positive MAF is scaled by 0.331 and the long-term fuel trim, so
     * MAF 10 with trim 5 gives 10 × 0.331 × 1.05 = 3.4755. With MAF 0 and a positive absolute
     * load, the load formula is used.
     */
    public static double getAirFlow() {
        float percentage = ((LongTermFuelTrim) getReading(ObdParameter.LongTermTrim)).getValue();
        double massAirFlow = ((MassAirFlow) getReading(ObdParameter.Mass_Air_Flow)).getValue();
        double airFlow = 0.0D;
        if (massAirFlow > 0.0D) {
        		//MAF 方法计算空气流量   * 比例0.331
            double airFlowHour = ((MassAirFlow) getReading(ObdParameter.Mass_Air_Flow)).getValue();
            airFlow = airFlowHour * 0.331D * (1.0F + percentage / 100.0f);
        } else if (((MassAirFlow) getReading(ObdParameter.Mass_Air_Flow)).getValue() != 0.0D || !(((AbsoluteLoad) getReading(ObdParameter.Absolute_Load)).getLoad() > 0.0F)) {
        	
            // Reached when MAF is 0 and the absolute load is not positive, or when MAF is
            // negative. Only the zero-MAF case computes anything, so a negative MAF yields 0.
            if (((MassAirFlow) getReading(ObdParameter.Mass_Air_Flow)).getValue() == 0.0D) {
            	// 进气压力
                int inletPressure = ((IntakeManifoldPressure) getReading(ObdParameter.Intake_Manifold_Pressure)).getKpa();
                // 空气进气温度
                float airIntakeTemp = ((IntakeAirTemp) getReading(ObdParameter.Air_Intake_Temperature)).getCelsius();
                // 发动机转速
                int engineRpm = ((EngineRpm) getReading(ObdParameter.Engine_RPM)).getValue();

                // Manifold-pressure estimate with no fuel-trim correction. Displacement 1.6, 30
                // kPa, 800 RPM and 27 °C give 0.0072158 × 1.6 × 30 × 800 / 300 ≈ 0.924.
                airFlow = 0.0072158000000000005 * getEngineDisplacement() * inletPressure * engineRpm / (airIntakeTemp + 273.0F);
            }
        } else {
        		// 负载比例*转速*排量/2578/3.6/1.092         
            double loadFlow = ((AbsoluteLoad) getReading(ObdParameter.Absolute_Load)).getLoad() * ((EngineRpm) getReading(ObdParameter.Engine_RPM)).getValue() * getEngineDisplacement() / 2578.0F / 3.6D / 1.092D;
            // Load 50, 2000 RPM, displacement 1.6 and trim 0 give 50 × 2000 × 1.6 / 2578 / 3.6 /
            // 1.092 ≈ 15.79, which becomes about 5.23 after the 0.331 scaling.
            airFlow = loadFlow * 0.331D * (1.0F + percentage / 100.0f);
        }

        updateCalculator(airFlow, getSpeed());
        return airFlow;
    }
    
    /**
     * Starts from 0.6035 when RPM is strictly between 1200 and 3000, and from 0.6135 otherwise,
     * then subtracts the load fraction times 0.397. A load of 50% at 2000 RPM gives 0.6035 -
     * 0.1985 = 0.405.
     */
    public static double getEfficiency() {
        float load = ((EngineLoad) getReading(ObdParameter.Engine_Load)).getValue() / 100.0F;
        int rpm = ( (EngineRpm) getReading(ObdParameter.Engine_RPM)).getValue();
        return (rpm < 3000 & rpm > 1200 ? 0.6035D : 0.6135D) - load * 0.397D;
    }
    
    public static double getFuelRate() {
        double efficiency = getEfficiency();
        // Returns 0 for an efficiency of exactly 0 instead of dividing. Air flow 3.4755 at
        // efficiency 0.405 gives 3.4755 / 0.405 × 0.74 ≈ 6.35. The getAirFlow call adds a
        // fuelConsumption sample.
        return efficiency == 0.0D ? 0.0D : getAirFlow() / efficiency * 0.74D;
    }
    
    public static double getTorque() {
        // Returns 0 without calling getFuelRate when no positive RPM is stored, so no sample is
        // added then. A fuel rate of 6.35 at 2000 RPM gives 6.35 / 2000 × 9554 ≈ 30.3.
        int rpm = getEngineRpm();
        return rpm > 0 ? getFuelRate() / rpm * 9554.0D : 0.0D;
    }
    
    public static String getSequenceId() {
        return sequenceId;
    }
    
    public static double getAverageConsumption() {
        // Returns 0 until reset has created fuelConsumption. getDistance below does the same.
        return fuelConsumption != null ? fuelConsumption.getAverageConsumption():0.0D;
    }
    
    public static double getDistance() {
        return fuelConsumption != null ? fuelConsumption.getDistance():0.0D;
    }
    
    // 本次耗油(升): FuelConsumption keeps the litres under distance, as updateCalculator feeds it
    public static double getFuelUsed() {
        return fuelConsumption != null ? fuelConsumption.getDistance():0.0D;
    }

    // 本次行程(米)
    public static double getTripMeters() {
        return fuelConsumption != null ? fuelConsumption.getFuelUsed():0.0D;
    }

    // 当前功率
    public static double getCurrentPower() {
        // Same value as getFuelRate, and it adds the same fuelConsumption sample.
        return getFuelRate();
    }

    //返回气缸容量
    public static float getEngineDisplacement() {
        return engineDisplacement;
    }
    //开始检测
    public static void startSession() {
        // reset zeroes sessionStart, so the start time is stamped after it.
        reset();
        sessionStart = (new Date()).getTime();
    }
    //上一次更新时间
    public static void markActivity() {
        lastUpdate = (new Date()).getTime();
    }
    //本次检测序号
    public static void saveSequenceId() {
        savedSequenceId = sequenceId;
    }
}
