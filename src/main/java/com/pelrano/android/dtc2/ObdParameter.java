/*
 * Maps each diagnostic parameter to a display title, a command class and a category, and works out
 * which constant a command string or a device response belongs to. When the enum class
 * initializes, each constant's constructor builds one instance of its command class through
 * newCommand and caches three things from it: the command string, a label from
 * getCommandWithCycles, and its alternate commands, stored as matching prefixes. findByAnyName
 * compares a name against the cached command names and labels. findByInput first tests a full
 * response against the cached prefixes and then falls back to the same name comparison. The
 * constants are shared singletons, so the public setters change what every later lookup on any
 * thread sees.
 */
package com.pelrano.android.dtc2;

import android.util.Log;

import com.pelrano.android.dtc.NoDataMessage;
import com.pelrano.android.dtc.command.ObdCommand;

/**
 * Declaration order matters because values() returns constants in this order. When two constants
 * share a command name, label or prefix, both lookups return the one declared first, and the later
 * one can only be reached directly.
 */
public enum ObdParameter
{
	/**
	 * Each entry passes a title and a command class, and the two-argument constructor gives it the
	 * category "comm". The class must be an ObdCommand subtype with an accessible no-argument
	 * constructor. Otherwise newCommand returns null and the constant keeps null for every field
	 * but commandClass.
	 */
	Equiv_Ratio("当量比",com.pelrano.android.obd.standard.EquivalenceRatio.class),
	Distance_Traveled_Since_Codes_Cleared("故障代码被清除后行驶的距离", com.pelrano.android.obd.standard.DistanceSinceClear.class),
	Distance_Traveled_With_Trouble_Codes("带故障代码行驶的距离", com.pelrano.android.obd.standard.DistanceWithMil.class),
	Dtc_Number("故障码个数", com.pelrano.android.obd.standard.MilStatus.class),
	Flue_System_Status("燃油系统状态",com.pelrano.android.dtc.command.engine.FuelSystemStatus.class),
	Timing_Advance("点火提前角", com.pelrano.android.obd.standard.TimingAdvance.class),
	Trouble_Codes("故障码", com.pelrano.android.obd.standard.StoredDtc.class),
	Potential_Trouble_Codes("潜在的故障码",com.pelrano.android.obd.standard.PendingDtc.class),
	固定_Trouble_Codes("固定TroubleCodesObdCommand",com.pelrano.android.obd.standard.PermanentDtc.class),
	Warm_Up_Number("热循环次数", com.pelrano.android.dtc.command.engine.WarmUpCycles.class),
	Engine_Load("发动机负荷", com.pelrano.android.dtc.command.engine.EngineLoad.class),
	Engine_RPM("发动机转速", com.pelrano.android.dtc.command.engine.EngineRpm.class),
	Mass_Air_Flow("空气流量", com.pelrano.android.dtc.command.engine.MassAirFlow.class),
	Throttle_Position("节气门位置", com.pelrano.android.dtc.command.engine.ThrottlePosition.class),
	Expect_Throttle_Position("Expect_Throttle_Position", com.pelrano.android.dtc.command.engine.ExpectThrottlePosition.class),
	Throttle_Position_2("节气门位置2",com.pelrano.android.dtc.command.engine.ThrottlePosition2.class),
	Find_Fuel_Type("查找燃油类型",com.pelrano.android.dtc.command.fuel.FindFuelType.class),
	Fuel_Consumption_Rate("燃油消耗率",com.pelrano.android.dtc.command.fuel.FuelConsumptionRate.class),
	Fuel_Economy("燃油经济性", com.pelrano.android.dtc.command.fuel.FuelEconomy.class),
	Fuel_Level("燃料水平",com.pelrano.android.dtc.command.fuel.FuelLevel.class),
	Barometric_Pressure("气压", com.pelrano.android.obd.sensor.BarometricPressure.class),
	Fuel_Pressure("燃油压力",com.pelrano.android.obd.sensor.FuelPressure.class),
	Intake_Manifold_Pressure("进气歧管压力",com.pelrano.android.obd.sensor.IntakeManifoldPressure.class),

	Echo_Off("回声关闭", com.pelrano.android.obd.command3.EchoOffCommand.class),
	Line_Feed_Off("线路送料", com.pelrano.android.obd.command3.LineFeedOffCommand.class),
	Obd_Reset("OBD复位", com.pelrano.android.obd.command3.ResetCommand.class),

	Air_Intake_Temperature("进气温度", com.pelrano.android.obd.pid.IntakeAirTemp.class),
	Ambient_Air_Temperature("环境空气温度", com.pelrano.android.obd.pid.AmbientAirTemp.class),
	Engine_Coolant_Temperature("发动机冷却液温度", com.pelrano.android.obd.pid.CoolantTemp.class),
	Control_Module_Voltage("车载电压", com.pelrano.android.obd.standard.ControlModuleVoltage.class),
	Relative_Throttle_Position("节气门开度", com.pelrano.android.dtc.command.engine.RelativeThrottlePosition.class),
	Vin("汽车Vin码", com.pelrano.android.a.a.command.VinCommand.class),
	PID_1("PID支持1~20", com.pelrano.android.obd.command3.SupportedPids00Command.class),
	PID_2("PID支持21~40", com.pelrano.android.obd.command3.SupportedPids20Command.class),
	PID_4("PID支持41~60", com.pelrano.android.obd.command3.SupportedPids40Command.class),
	Speed("车速", com.pelrano.android.dtc.command.SpeedReading.class),
	Accelerator_Pedal_Postion("油门踏板位置", com.pelrano.android.obd.sensor.AcceleratorPedalPosition.class),
	Accelerator_Pedal_Postion2("油门踏板位置2",com.pelrano.android.obd.sensor.AcceleratorPedalPosition2.class),
	Engine_Torque("扭矩",com.pelrano.android.obd.extended.EngineTorque.class),
	Air_Condition("空调",com.pelrano.android.obd.extended.SwitchStateCommand.class),
	MissFire_1("失火1",com.pelrano.android.obd.extended.ExtendedQuery1205.class),
	MissFire_2("失火2",com.pelrano.android.obd.extended.ExtendedQuery1206.class),
	MissFire_3("失火3",com.pelrano.android.obd.extended.ExtendedQuery1207.class),
	MissFire_4("失火4",com.pelrano.android.obd.extended.ExtendedQuery1208.class),
	MissFire_5("失火5",com.pelrano.android.obd.extended.ExtendedQuery0180Alt.class),
	MissFire_6("失火6",com.pelrano.android.obd.extended.ExtendedQuery0181.class),
	MissFire_7("失火7",com.pelrano.android.obd.extended.ExtendedQuery0182.class),
	MissFire_8("失火8",com.pelrano.android.obd.extended.ExtendedQuery0183.class),
	DVEPosition_0("节气门0位", com.pelrano.android.obd.extended.DvePosition0.class),
	DVEPosition_1("节气门0位",com.pelrano.android.obd.extended.DvePosition1.class),
	MissFire("通用失火",com.pelrano.android.obd.extended.ExtendedQuery0180.class),
	ShortTermTrim("短补偿",com.pelrano.android.dtc.command.engine.ShortTermFuelTrim.class),
	LongTermTrim("长补偿", com.pelrano.android.dtc.command.engine.LongTermFuelTrim.class),
	OxygenSensor1("前氧传感器1",com.pelrano.android.dtc.command.engine.OxygenSensor1Command.class),
	OxygenSensor1_2("前氧传感器2",com.pelrano.android.dtc.command.engine.OxygenSensor1Alt.class),
	OxygenSensor2("后氧传感器2",com.pelrano.android.dtc.command.engine.OxygenSensor2Command.class),
	OxygenSensor2_2("后氧传感器2_2",com.pelrano.android.dtc.command.engine.OxygenSensor2Alt.class),
	OxygenSensor3("后氧传感器3",com.pelrano.android.dtc.command.engine.OxygenSensor3Command.class),
	OxygenSensor3_2("后氧传感器3_2",com.pelrano.android.dtc.command.engine.OxygenSensor3Alt.class),
	OxygenSensor4("后氧传感器4", com.pelrano.android.dtc.command.engine.OxygenSensor4Command.class),
    Monitor_Status("监控状态",com.pelrano.android.obd.command3.MonitorStatusCommand.class),
	OBD_Standard("OBD标准",com.pelrano.android.obd.command3.ObdStandardCommand.class),
	Dia_Protocol("诊断协议", com.pelrano.android.obd.command3.ProtocolDescribeCommand.class),
	Absolute_Load("绝对负荷",com.pelrano.android.dtc.command.engine.AbsoluteLoad.class),
	O2诊断("02诊断",com.pelrano.android.a.a.command.Monitor01Command.class),
	O2诊断_2("O2诊断_2",com.pelrano.android.a.a.command.Monitor02Command.class),
	老化诊("老化诊",com.pelrano.android.a.a.command.MonitorTest21.class),
	老化诊2("老化诊2",com.pelrano.android.a.a.command.MonitorTest22.class),
	MissFire_1_times("一缸失火次数",com.pelrano.android.a.a.command.MonitorA2Command.class),
	MissFire_2_times("二缸失火次数", com.pelrano.android.a.a.command.MonitorA3Command.class),
	MissFire_3_times("三缸失火次数", com.pelrano.android.a.a.command.MonitorA4Command.class),
	MissFire_4_times("四缸失火次数", com.pelrano.android.a.a.command.MonitorA5Command.class),
	Time_Run_With_MIL_On("故障灯运行的时间(分钟)",com.pelrano.android.dtc.command.engine.MilOnRunTime.class),
	Time_Since_Trouble_Codes_Cleared("上次故障码清楚后的时间",com.pelrano.android.dtc.command.engine.TimeSinceCodesCleared.class),
	/**
	 * These KLine_ entries reuse the titles of the entries above them but name other command
	 * classes. Neither lookup reads titles, so the two sets are told apart only by the command
	 * strings their classes produce.
	 */
	KLine_O2诊断("02诊断",com.pelrano.android.dtc.command.custom.CustomCommand0501.class),
	KLine_O2诊断_2("O2诊断_2",com.pelrano.android.dtc.command.custom.CustomCommand0502.class),
	KLine_老化诊("老化诊",com.pelrano.android.dtc.command.custom.CustomCommand0521.class),
	KLine_MissFire_1_times("一缸失火次数",com.pelrano.android.dtc.command.custom.CustomCommandA2.class),
	KLine_MissFire_2_times("二缸失火次数",com.pelrano.android.dtc.command.custom.CustomCommandA3.class),
	KLine_MissFire_3_times("三缸失火次数",com.pelrano.android.dtc.command.custom.CustomCommandA4.class),
	KLine_MissFire_4_times("四缸失火次数",com.pelrano.android.dtc.command.custom.CustomCommandA5.class),
	诊断完成率("诊断完成率",com.pelrano.android.a.a.command.VehicleInfoTest.class),
	本次发动机运行时间("本次发动机运行时间",com.pelrano.android.dtc.command.engine.EngineRunTime.class),
	Fuel_Rail_Gauge_Pressure("燃油轨压力",com.pelrano.android.dtc.command.FuelRailGaugePressure.class),
	Oxygen_Sensors_Present_2banks("缸数(最多2缸",com.pelrano.android.obd.command3.SensorsPresentCommand.class),
	Oxygen_Sensors_Present_4banks("缸数(最多2缸",com.pelrano.android.obd.command3.AuxStatusCommand.class),
	DID_1("PID诊断支持1~20",com.pelrano.android.obd.command3.MonitorIdSupport00.class),
	DID_2("PID诊断支持21~40",com.pelrano.android.obd.command3.MonitorIdSupport20.class),
    DID_4("PID诊断支持41~60",com.pelrano.android.obd.command3.MonitorIdSupport40.class),
	Calibration_ID("Calibration_ID",com.pelrano.android.a.a.command.CalibrationIdCommand.class),
	Calibration_Verification_Numbers("Calibration_Verification_Numbers",com.pelrano.android.a.a.command.CvnCommand.class),
	Catalyst_Temperature("催化器温度",com.pelrano.android.obd.pid.CatalystTempB1S1.class),
	Catalyst_Temperature_2("催化器温度2",com.pelrano.android.obd.pid.CatalystTempB2S1.class),
	Commanded_Evaporative_Purge("蒸发比例",com.pelrano.android.obd.sensor.CommandedEvaporativePurge.class),
	Commanded_EGRObd("废气再循环阀开度",com.pelrano.android.obd.sensor.CommandedEgr.class),
	前氧传感器内阻("前氧传感器内阻",com.pelrano.android.a.a.command.Monitor41Command.class),
	后氧传感器内阻("后氧传感器内阻",com.pelrano.android.a.a.command.Monitor42Command.class),
	Max_Value("最大值",com.pelrano.android.dtc.command.engine.MaxValue.class),

	/*e550 begin*/
	DC_Temp("DC_Temp", com.pelrano.android.a.a.mode22.ReadB000.class, "e550"),
	/**
	 * Like DC_Temp just above, the entries from here down to PIN pass "e550" as a third argument.
	 * That selects the three-argument constructor, and getCategory returns that string instead of
	 * "comm".
	 */
	DCDC_State("DCDC_State", com.pelrano.android.a.a.mode22.ReadB001.class, "e550"),
	DC_Temp2("DC_Temp2", com.pelrano.android.a.a.mode22.ReadD000.class, "e550"),
	DCDC_State2("DCDC_State2", com.pelrano.android.a.a.mode22.ReadD001.class, "e550"),
	DCDC_VoltSetP_LV("DCDC_VoltSetP_LV", com.pelrano.android.a.a.mode22.ReadB002.class, "e550"),
	DCDC_UdcLV("DCDC_UdcLV", com.pelrano.android.a.a.mode22.ReadB003.class, "e550"),
	DCDC_IdcLV("DCDC_IdcLV", com.pelrano.android.a.a.mode22.ReadB004.class, "e550"),
	DCDC_IdcHV("DCDC_IdcHV", com.pelrano.android.a.a.mode22.ReadB005.class, "e550"),
	DC_UdcHV_raw("DC_UdcHV_raw", com.pelrano.android.a.a.mode22.PidB006.class, "e550"),
	DC_UdcHV("DC_UdcHV", com.pelrano.android.a.a.mode22.ReadB007.class, "e550"),
	DC_IdcHV_raw("DC_IdcHV_raw", com.pelrano.android.a.a.mode22.ReadB008.class, "e550"),
	DC_IdcHV("DC_IdcHV", com.pelrano.android.a.a.mode22.ReadB009.class, "e550"),
	Flag__DC_HV__in_range("Flag__DC_HV__in_range", com.pelrano.android.a.a.mode22.PidB00A.class, "e550"),
	Flag__DC_LV__Under_voltage("Flag__DC_LV__Under_voltage", com.pelrano.android.a.a.mode22.PidB00B.class, "e550"),
	Flag__DC_HV__Under_voltage("Flag__DC_HV__Under_voltage", com.pelrano.android.a.a.mode22.PidB00C.class, "e550"),
	Flag__DC_LV__over_current("Flag__DC_LV__over_current", com.pelrano.android.a.a.mode22.PidB00D.class, "e550"),
	Flag__DC_HV__over_current("Flag__DC_HV__over_current", com.pelrano.android.a.a.mode22.PidB00E.class, "e550"),
	Flag_DC_Derating("Flag_DC_Derating", com.pelrano.android.a.a.mode22.PidB00F.class, "e550"),
	Derating_reason_of_dcdc("Derating_reason_of_dcdc", com.pelrano.android.a.a.mode22.PidB010.class, "e550"),
	DC_HV_Power("DC_HV_Power", com.pelrano.android.a.a.mode22.ReadB011.class, "e550"),
	DC_Gen_Idc_limit("DC_Gen_Idc_limit", com.pelrano.android.a.a.mode22.ReadB012.class, "e550"),
	DC_Mto_Idc_limit("DC_Mto_Idc_limit", com.pelrano.android.a.a.mode22.ReadB013.class, "e550"),
	DC_Gen_Udc_limit("DC_Gen_Udc_limit", com.pelrano.android.a.a.mode22.ReadB014.class, "e550"),
	DC_Mto_Udc_limit("DC_Mto_Udc_limit", com.pelrano.android.a.a.mode22.ReadB015.class, "e550"),
	Flag_Torque_Power_reduction("Flag_Torque_Power_reduction", com.pelrano.android.a.a.mode22.PidB016.class, "e550"),
	Torque_command_of_TM("Torque_command_of_TM", com.pelrano.android.a.a.mode22.ReadB017.class, "e550"),
	Maximal_Torque_slew_rate_of_TM("Maximal_Torque_slew_rate_of_TM", com.pelrano.android.a.a.mode22.PidB018.class, "e550"),
	Min_Torque__Cmd_of_TM__HCU("Min_Torque__Cmd_of_TM__HCU", com.pelrano.android.a.a.mode22.PidB019.class, "e550"),
	MaxTorque__Cmd_of_TM_HCU("MaxTorque__Cmd_of_TM_HCU", com.pelrano.android.a.a.mode22.PidB01A.class, "e550"),
	TM_torque_achieved__by_currents("TM_torque_achieved__by_currents", com.pelrano.android.a.a.mode22.ReadB01B.class, "e550"),
	TM_active_Mechanical_torque_on_shaft("TM_active_Mechanical_torque_on_shaft", com.pelrano.android.a.a.mode22.PidB01C.class, "e550"),
	TM_Available_generate_torque("TM_Available_generate_torque", com.pelrano.android.a.a.mode22.PidB01D.class, "e550"),
	TM_Available_Motor_torque("TM_Available_Motor_torque", com.pelrano.android.a.a.mode22.PidB01E.class, "e550"),
	Gen_Derating_Reason_of_TM("Gen_Derating_Reason_of_TM", com.pelrano.android.a.a.mode22.PidB01F.class, "e550"),
	Mor_Derating_reason_of_TM("Mor_Derating_reason_of_TM", com.pelrano.android.a.a.mode22.PidB020.class, "e550"),
	Flag_Damping_contol_of_TM("Flag_Damping_contol_of_TM", com.pelrano.android.a.a.mode22.PidB021.class, "e550"),
	Actual_Torque_without_damping_control_of_TM("Actual_Torque_without_damping_control_of_TM", com.pelrano.android.a.a.mode22.ReadB022.class, "e550"),
	Tem_stator_of_TM("Tem_stator_of_TM", com.pelrano.android.a.a.mode22.ReadB023.class, "e550"),
	Tem_invertor_of_TM("Tem_invertor_of_TM", com.pelrano.android.a.a.mode22.ReadB024.class, "e550"),
	Tem_rotor_of_TM("Tem_rotor_of_TM", com.pelrano.android.a.a.mode22.ReadB025.class, "e550"),
	DCDC_PCB_temp("DCDC_PCB_temp", com.pelrano.android.a.a.mode22.ReadB026.class, "e550"),
	PEB_Coolant_temp("PEB_Coolant_temp", com.pelrano.android.a.a.mode22.PidB029.class, "e550"),
	Active_Motor_speed_of_TM("Active_Motor_speed_of_TM", com.pelrano.android.a.a.mode22.ReadB02A.class, "e550"),
	TM__Phase_W_current("TM__Phase_W_current", com.pelrano.android.a.a.mode22.PidB02B.class, "e550"),
	TM__Phase_V_current("TM__Phase_V_current", com.pelrano.android.a.a.mode22.PidB02C.class, "e550"),
	TM__Phase_U_current("TM__Phase_U_current", com.pelrano.android.a.a.mode22.PidB02D.class, "e550"),
	TM_stator_Current_frequency("TM_stator_Current_frequency", com.pelrano.android.a.a.mode22.ReadB02E.class, "e550"),
	TM_Stator_Current_RMS("TM_Stator_Current_RMS", com.pelrano.android.a.a.mode22.PidB02F.class, "e550"),
	TM_iq_command("TM_iq_command", com.pelrano.android.a.a.mode22.PidB030.class, "e550"),
	TM_id_command("TM_id_command", com.pelrano.android.a.a.mode22.PidB031.class, "e550"),
	TM_iq_feedback("TM_iq_feedback", com.pelrano.android.a.a.mode22.PidB032.class, "e550"),
	TM_id_feedback("TM_id_feedback", com.pelrano.android.a.a.mode22.PidB033.class, "e550"),
	TM_iq_feedback_raw("TM_iq_feedback_raw", com.pelrano.android.a.a.mode22.PidB034.class, "e550"),
	TM_id_feedback_raw("TM_id_feedback_raw", com.pelrano.android.a.a.mode22.PidB035.class, "e550"),
	Tm_rotor_offset_cal_request("Tm_rotor_offset_cal_request", com.pelrano.android.a.a.mode22.ReadB036.class, "e550"),
	Flag_for_3_phase_short_of_TM("Flag_for_3_phase_short_of_TM", com.pelrano.android.a.a.mode22.PidB037.class, "e550"),
	TM_operation_Mode("TM_operation_Mode", com.pelrano.android.a.a.mode22.PidB038.class, "e550"),
	Flag_for_frewheeling_mode_of_TM("Flag_for_frewheeling_mode_of_TM", com.pelrano.android.a.a.mode22.PidB039.class, "e550"),
	Flag_for_Emergency_stop("Flag_for_Emergency_stop", com.pelrano.android.a.a.mode22.PidB03A.class, "e550"),
	Flag_for_Emergency_stop_vcu_command("Flag_for_Emergency_stop_vcu_command", com.pelrano.android.a.a.mode22.PidB03B.class, "e550"),
	Cooling_Pump_status("Cooling_Pump_status", com.pelrano.android.a.a.mode22.ReadB03C.class, "e550"),
	Cooling_Pump_control("Cooling_Pump_control", com.pelrano.android.a.a.mode22.ReadB03D.class, "e550"),
	Voltage_of_Terminal("Voltage_of_Terminal", com.pelrano.android.a.a.mode22.ReadB03E.class, "e550"),
	State_of_Terminal("State_of_Terminal", com.pelrano.android.a.a.mode22.PidB03F.class, "e550"),
	Programming_counter("Programming_counter", com.pelrano.android.a.a.mode22.PidB040.class, "e550"),
	Software_integrity_status("Software_integrity_status", com.pelrano.android.a.a.mode22.PidB041.class, "e550"),
	Software_compatibility_status("Software_compatibility_status", com.pelrano.android.a.a.mode22.PidB042.class, "e550"),
	Software_valid_flag("Software_valid_flag", com.pelrano.android.a.a.mode22.PidB043.class, "e550"),
	Active_Discharge("Active_Discharge", com.pelrano.android.a.a.mode22.PidB044.class, "e550"),
	Active_Diagnostic_Information("Active_Diagnostic_Information", com.pelrano.android.a.a.mode22.PidB045.class, "e550"),
	BMSPosMainRelaysState("BMSPosMainRelaysState", com.pelrano.android.a.a.mode22.ReadB046.class, "e550"),
	BMSNegMainRelaysState("BMSNegMainRelaysState", com.pelrano.android.a.a.mode22.ReadB047.class, "e550"),
	DCModeReq("DCModeReq", com.pelrano.android.a.a.mode22.ReadB048.class, "e550"),
	VCU_TM_ModeReq("VCU_TM_ModeReq", com.pelrano.android.a.a.mode22.ReadB049.class, "e550"),
	Tm_rotor_offset_Angel("Tm_rotor_offset_Angel", com.pelrano.android.a.a.mode22.ReadB04A.class, "e550"),
	Immo_Mobilization_Status("Immo_Mobilization_Status", com.pelrano.android.a.a.mode22.Pid105.class, "e550"),
	IMMO_STATUS1("IMMO_STATUS1", com.pelrano.android.a.a.mode22.Pid0F89.class, "e550"),
	IMMO_STATUS2("IMMO_STATUS2", com.pelrano.android.a.a.mode22.Pid0F90.class, "e550"),
	PIN("PIN", com.pelrano.android.a.a.mode22.PidF1A7.class, "e550"),
	/**
	 * This entry sits inside the e550 block but passes only two arguments. It therefore goes
	 * through the two-argument constructor, and its category is "comm", not "e550".
	 */
	VVT("VVT", com.pelrano.android.a.a.command.EmptyResponseCommand.class),
	/*end*/

	VinCode2("VinCode2", com.pelrano.android.obd.command2.VinCommand.class),
	生产日期4("生产日期2", com.pelrano.android.obd.command2.InitCommand1AE9.class),
	生产日期3("生产日期2",com.pelrano.android.obd.command2.InitCommand1AB2.class),
	生产日期2("生产日期2" ,com.pelrano.android.obd.command2.PidF182.class),
	生产日期("生产日期", com.pelrano.android.obd.command2.PidF18B.class),
	累积里程2("累积里程2", com.pelrano.android.obd.command2.PidB102.class),
	累积里程3("累积里程3",com.pelrano.android.obd.command2.Pid2013Variant.class),
	累积里程4("累积里程4",com.pelrano.android.obd.command2.Pid04F2.class),
	累积里程5("累积里程5",com.pelrano.android.obd.command2.InitCommand1AA0.class),
	累积里程6("累积里程6",com.pelrano.android.obd.command2.Pid21A0Variant.class),
	累积里程7("累积里程7",com.pelrano.android.obd.command2.PidF198.class),
	累积里程9("累积里程9",com.pelrano.android.obd.command2.PidF121.class),
	累积里程10("累积里程10",com.pelrano.android.obd.command2.PidF120.class),
	累积里程("累积里程",com.pelrano.android.obd.command2.OdometerPidDF.class),
	MissFire_5_Times("MissFire_5_Times",com.pelrano.android.a.a.command.MonitorA6Command.class),
	MissFire_6_Times("MissFire_6_Times", com.pelrano.android.a.a.command.MonitorA7Command.class),
	VinCode3("VinCode3" , com.pelrano.android.obd.command2.Mode1A90Command.class),
	VinCode4("VinCode4" , com.pelrano.android.obd.command2.Mode22F18BCommand.class),
	发动机扭矩("发动机扭矩" , com.pelrano.android.obd.command2.Mode220101Command.class),
	档位2("档位2" , com.pelrano.android.obd.command2.Pid0156.class),
	档位3("档位3" , com.pelrano.android.obd.command2.Pid3201.class),
	档位("档位" , com.pelrano.android.obd.command2.Pid0132.class),
	累积时间("累积时间", com.pelrano.android.obd.command2.InitCommand1AA1.class),
	累积时间2("累积时间2", com.pelrano.android.obd.command2.Pid21A1Variant.class),
	累积时间3("累积时间3", com.pelrano.android.obd.command2.Pid2068.class),
	停机时间("停机时间",com.pelrano.android.obd.command2.Mode2213B5Command.class),
	控制器零件号("控制器零件号",com.pelrano.android.obd.command2.Mode22F192BCommand.class),
	机油温度("机油温度", com.pelrano.android.obd.command2.Pid1154.class),
	机油状态("机油状态",com.pelrano.android.obd.command2.Pid1127.class),
	目标怠速("目标怠速",com.pelrano.android.obd.command2.Pid11C9.class),
	车辆配置参数("车辆配置参数",com.pelrano.android.obd.command2.Mode2101Command.class),
	车辆配置参数2("车辆配置参数2",com.pelrano.android.obd.command2.Mode2102Command.class),
	车辆配置参数3("车辆配置参数3",com.pelrano.android.obd.command2.Mode2103Command.class),
	车辆配置参数4("车辆配置参数4",com.pelrano.android.obd.command2.Mode2104Command.class),
	油泵继电器("油泵继电器",com.pelrano.android.obd.command2.Pid2100.class),
	发动机本地参数("发动机本地参数",com.pelrano.android.obd.command2.Mode1A03Command.class),
	发动机型号("发动机型号", com.pelrano.android.obd.command2.Mode22F197Command.class),
	发动机型号2("发动机型号2",com.pelrano.android.obd.command2.Mode1A97Command.class),
	ECU标识参数("ECU标识参数",com.pelrano.android.obd.command2.InitCommand1A80.class),
	ECU零件号("ECU零件号",com.pelrano.android.obd.command2.Mode1A92Command.class),
	ECU零件号2("ECU零件号2",com.pelrano.android.obd.command2.PidF192.class),
	ECU零件号3("ECU零件号3",com.pelrano.android.obd.command2.Mode22F191Command.class),
	故障码2("故障码2",com.pelrano.android.obd.command2.FaultCounterCommand.class),
	故障码3("故障码3",com.pelrano.android.obd.command2.DtcReadCommand.class),
	故障码4("故障码4",com.pelrano.android.obd.command2.PendingDtcCommand.class),
	kline_读取故障帧("kline_读取故障帧",com.pelrano.android.obd.command2.Mode120004Command.class),
	kline_读取故障码("kline_读取故障码", com.pelrano.android.obd.command2.Mode120080Command.class),
	Can_清除发动力相关的故障码("Can_清除发动力相关的故障码", com.pelrano.android.obd.command.ClearDiagnosticCommand.class),
	Can_清除TCU相关的故障码("Can_清除TCU相关的故障码", com.pelrano.android.obd.command.ClearDtcCommand.class),
	Can_清除所有故障码("Can_清除所有故障码", com.pelrano.android.obd.command.ClearDtcPartialCommand.class),
	Can_清除所有故障码2("Can_清除所有故障码2", com.pelrano.android.obd.command.ClearDtcAllCommand.class),
	Can_读取已确认已亮灯故障码("Can_读取已确认已亮灯故障码", com.pelrano.android.obd.command.ReadDtcBufferCommand88.class),
	Can_读取已确认已亮灯故障码个数("Can_读取已确认已亮灯故障码个数", com.pelrano.android.obd.command.ReadDtcCountCommand88.class),
	Can_读取已确认未亮灯故障码("Can_读取已确认未亮灯故障码", com.pelrano.android.obd.command.ReadDtcBufferCommand08.class),
	Can_读取已确认未亮灯故障码个数("Can_读取已确认未亮灯故障码个数", com.pelrano.android.obd.command.ReadDtcCountCommand08.class),
	Can_读取待定未亮灯故障码("Can_读取待定未亮灯故障码", com.pelrano.android.obd.command.ReadDtcBufferCommand04.class),
	Can_读取待定未亮灯故障码个数("Can_读取待定未亮灯故障码个数", com.pelrano.android.obd.command.ReadDtcCountCommand04.class),
	Kline_清除所有故障码("Kline_清除所有故障码", com.pelrano.android.obd.command.ClearDtcSpecialCommand.class),
	Kline_读取已确认的故障码个数和故障码("Kline_读取已确认的故障码个数和故障码", com.pelrano.android.obd.command.ReadDtcCodesCommand.class),
	Kline_读取待定的故障码个数和故障码("Kline_读取待定的故障码个数和故障码", com.pelrano.android.obd.command.ReadDtcByStatusCommand.class),
	Kline_读取故障码个数和故障码("Kline_读取故障码个数和故障码", com.pelrano.android.obd.command.ReadDtcStatusCommand.class),
	/**
	 * Same title as the entry above. Only the command class differs, and that class alone decides
	 * what this constant is matched by.
	 */
	Kline_读取故障码个数和故障码2("Kline_读取故障码个数和故障码", com.pelrano.android.obd.command.ReadDtcFaultCommand.class),
	软件参考号("软件参考号", com.pelrano.android.obd.command2.Mode22F183Command.class),
	电控单元零件号("电控单元零件号"   , com.pelrano.android.obd.command2.PidF187.class),
	系统供应商号("系统供应商号"    , com.pelrano.android.obd.command2.PidF18A.class),
	电控单元硬件号("电控单元硬件号"  , com.pelrano.android.obd.command2.PidF191.class),
	供应商电控单元硬件号("供应商电控单元硬件号",com.pelrano.android.obd.command2.Mode22F192Command.class),
	供应商电控单元软件号("供应商电控单元软件号" , com.pelrano.android.obd.command2.Mode22F194Command.class),
	电控单元应用软件号("电控单元应用软件号"  , com.pelrano.android.obd.command2.PidF1A0.class),
	电控单元标定软件号("电控单元标定软件号"  , com.pelrano.android.obd.command2.PidF1A1.class),
	电控单元网络配置文件参考号("电控单元网络配置文件参考号" , com.pelrano.android.obd.command2.PidF1A2.class),
	电控电源索引信息("电控电源索引信息"  , com.pelrano.android.obd.command2.PidF1A5.class),
	车辆特征信息("车辆特征信息"       , com.pelrano.android.obd.command2.PidF1A8.class),
	电控单元配置文件号("电控单元配置文件号" , com.pelrano.android.obd.command2.PidF1A9.class),
	供应商单元序列号("供应商单元序列号" , com.pelrano.android.obd.command2.Mode22F18CCommand.class),
	电控单元零件号_2("电控单元零件号_2" , com.pelrano.android.obd.command2.Pid2187.class),
	电控单元硬件号_2("电控单元硬件号_2" , com.pelrano.android.obd.command2.Pid2191.class),
	供应商电控单元硬件号_2("供应商电控单元硬件号_2" , com.pelrano.android.obd.command2.Mode2192Command.class),
	供应商电控单元软件号_2("供应商电控单元软件号_2" , com.pelrano.android.obd.command2.Mode2194Command.class),
	电控单元应用软件号_2("电控单元应用软件号_2"  , com.pelrano.android.obd.command2.Pid21A0.class),
	电控单元标定软件号_2("电控单元标定软件号_2"  , com.pelrano.android.obd.command2.Pid21A1.class),
	电控单元网络配置文件参考号_2("电控单元网络配置文件参考号_2" , com.pelrano.android.obd.command2.Pid21A2.class),
	电控电源索引信息_2("电控电源索引信息_2" , com.pelrano.android.obd.command2.Pid21A5.class),
	车辆特征信息_2("车辆特征信息_2"     , com.pelrano.android.obd.command2.Mode21A8Command.class),
	电控单元配置文件号_2("电控单元配置文件号_2", com.pelrano.android.obd.command2.Pid21A9.class),
	供应商单元序列号_2("供应商单元序列号_2",com.pelrano.android.obd.command2.Mode218CCommand.class),
	ECUIdentificationScalingTable("ECUIdentificationScalingTable", com.pelrano.android.dtc.command.initcmd.InitCommand1A81.class),
	PartNumberAlphaCode("PartNumberAlphaCode",com.pelrano.android.a.a.initcmd.Command1A91.class),
	ECUBaseHardwareVersionNumber("ECUBaseHardwareVersionNumber",com.pelrano.android.a.a.initcmd.Command1A93.class),
	ECUSoftwareNumber("ECUSoftwareNumber", com.pelrano.android.a.a.initcmd.Command1A94.class),
	ECUSoftwareVersionNumber("ECUSoftwareVersionNumber",com.pelrano.android.a.a.initcmd.Command1A95.class),
	TypeApprovalNumber("TypeApprovalNumber", com.pelrano.android.a.a.initcmd.Command1A96.class),
	RepairShopCodeOrTesterSerialNumber("RepairShopCodeOrTesterSerialNumber", com.pelrano.android.a.a.initcmd.Command1A98.class),
	/**
	 * ECU刷程序日期 further down uses this same ProgramDateCommand class. If the class yields the same
	 * strings for every instance, both constants cache identical names, labels and prefixes. Both
	 * lookups then stop at this earlier constant and never return the later one.
	 */
	ProgrammingDate("ProgrammingDate", com.pelrano.android.a.a.command.ProgramDateCommand.class),
	ECUDiagnosticDataIdentifier("ECUDiagnosticDataIdentifier", com.pelrano.android.a.a.initcmd.Command1A9A.class),
	ECUCodeVersionNumber("ECUCodeVersionNumber",com.pelrano.android.a.a.initcmd.Command1A9B.class),
	ECURomVersionNumber("ECURomVersionNumber", com.pelrano.android.a.a.initcmd.Command1A9C.class),
	CANVersionNumber("CANVersionNumber", com.pelrano.android.a.a.initcmd.Command1A9D.class),
	BoschPartCodeNumber("BoschPartCodeNumber",com.pelrano.android.a.a.initcmd.Command1A9F.class),

	A9_80("A9_80",com.pelrano.android.obd.command.A980Command.class),
	A9_81_04("A9_81_04", com.pelrano.android.obd.command.A98104Command.class),
	A9_81_08("A9_81_08", com.pelrano.android.obd.command.A98108Command.class),
	A9_81_88("A9_81_88", com.pelrano.android.obd.command.A98188Command.class),
	A9_81_FF("A9_81_FF", com.pelrano.android.obd.command.A981FFCommand.class),
	A9_82("A9_82", com.pelrano.android.obd.command.A982Command.class),
	Dasauto_0A("Dasauto_0A", com.pelrano.android.obd.command.ReadPermanentDtcCommand.class),

	/*日系车型参数*/
	Kline_日系支持的故障码("Kline_日系支持的故障码", com.pelrano.android.dtc.command.japanese.JapaneseSupportedDtc.class),
	Kline_日系ECU编程次数("Kline_日系ECU编程次数", com.pelrano.android.dtc.command.japanese.JapaneseEcuProgramCount.class),
	Kline_日系开始ODO("Kline_日系开始ODO", com.pelrano.android.dtc.command.japanese.JapaneseStartOdo.class),
	Kline_日系结束ODO("Kline_日系结束ODO", com.pelrano.android.dtc.command.japanese.JapaneseEndOdo.class),
	Kline_日系读取ODO("Kline_日系读取ODO", com.pelrano.android.dtc.command.japanese.JapaneseReadOdo.class),
	/*end*/
	机油温度2("",com.pelrano.android.obd.command2.Mode221103Command.class),
	机油温度3("",com.pelrano.android.obd.command2.Mode22B034Command.class),
	目标怠速2("",com.pelrano.android.obd.command2.Pid016E.class),
	ECU生产日期("",com.pelrano.android.a.a.command.ManufactureDateCommand.class),
	ECU安装日期("",com.pelrano.android.a.a.command.InstallDateCommand.class),
	ECU刷程序日期("",com.pelrano.android.a.a.command.ProgramDateCommand.class),
	ECU修理厂刷程序日期("",com.pelrano.android.a.a.command.ProductionDateCommand.class),

	K线里程("",com.pelrano.android.obd.distance.TripDistanceA0.class),
	ZF变速箱里程("",com.pelrano.android.obd.distance.TripDistanceD2.class),
	不知道车型里程("",com.pelrano.android.obd.distance.TripDistance98.class),
	五菱里程("",com.pelrano.android.obd.distance.TripDistanceA2.class),
	力帆里程("",com.pelrano.android.obd.distance.OdometerPid0245.class),
	吉利2里程("",com.pelrano.android.obd.distance.OdometerPid0194.class),
	吉利里程("",com.pelrano.android.obd.distance.OdometerPid0195.class),
	大通里程("",com.pelrano.android.obd.distance.OdometerPid0D06.class),
	广汽里程("",com.pelrano.android.obd.distance.OdometerPid2013.class),
	标志里程("",com.pelrano.android.obd.distance.OdometerPidD49C.class),
	比亚迪里程("",com.pelrano.android.obd.distance.OdometerPid01C4.class),
	荣威累计里程("",com.pelrano.android.obd.distance.OdometerPidE101.class),
	大众累积里程("",com.pelrano.android.a.a.initcmd.Read22_10E0.class),
	大众20T累积里程("", com.pelrano.android.a.a.initcmd.Read295A.class),
	大众控制模块累积里程("", com.pelrano.android.a.a.initcmd.Read2211_60.class);

	/**
	 * The alternate command strings returned by getAlternateCommands. findByInput returns this
	 * constant when a full response starts with any non-empty one of them. This is null if
	 * construction failed or that call returned null.
	 */
	private String[] prefixes;

	/**
	 * The command text with cycles, from getCommandWithCycles. Both lookups compare a name against
	 * it for exact equality, alongside commandName.
	 */
	private String label;
	/**
	 * The class that newCommand instantiates on each call. It is the only field assigned before
	 * anything in the constructor can throw, so it is set even when every other field stays null.
	 */
	private Class commandClass;
	/**
	 * The cached result of getCommand on the instance built during construction. It is compared
	 * for exact equality in both lookups and is null if newCommand returned null.
	 */
	private String commandName;
	/**
	 * The title passed to the constructor. It is assigned only after the three command calls
	 * succeed, so it stays null when any of them throws.
	 */
	private String title;
	/**
	 * Holds "comm" from the two-argument constructor, or the third argument of the other one. It
	 * is assigned last in the try block, so a failure anywhere earlier leaves it null.
	 */
	private String category;

	/**
	 * Sets commandClass first, then builds one throwaway command to cache its strings. If
	 * newCommand returns null, the first call on it throws a NullPointerException, which the empty
	 * catch swallows. In that case commandName, label, prefixes, title and category all stay null.
	 * Because of the order inside the try, a throw from getCommandWithCycles leaves commandName
	 * set while label and the fields after it stay null.
	 */
	ObdParameter(String title, Class commandClass)
	{
		this.commandClass = commandClass;
		try
		{
			// A single instance supplies all three cached strings. It is not kept afterwards, so
			// later code that needs a command calls newCommand again.
			ObdCommand command = newCommand();
			commandName = command.getCommand();
			// The label is stored separately from commandName, so both lookups accept either the
			// plain command or the form with cycles as a name.
			setLabel(command.getCommandWithCycles());
			setPrefixes(command.getAlternateCommands());
			this.title = title;
			this.category = "comm";

		} catch (Exception e)
		{
		}
	}

	/**
	 * Follows the same steps as the two-argument constructor but stores the given category instead
	 * of "comm". The same swallowed failure leaves title and category null.
	 */
	ObdParameter(String title, Class commandClass,String category)
	{
		this.commandClass = commandClass;
		try
		{
			ObdCommand command = newCommand();
			commandName = command.getCommand();
			setLabel(command.getCommandWithCycles());
			setPrefixes(command.getAlternateCommands());
			this.title = title;
			this.category = category;
		} catch (Exception e)
		{
		}
	}
	/**
	 * Null when the constructor could not build or query a command. Callers comparing against it
	 * must check for null first, as both lookups do.
	 */
	public String getCommandName() {
		return commandName;
	}
	/**
	 * This is public on a shared constant, so replacing the array changes prefix matching in
	 * findByInput for every caller. Its elements must be non-null, because findByInput calls
	 * length() on each one.
	 */
	public void setPrefixes(String[] prefixes) {
		this.prefixes = prefixes;
	}
	/**
	 * Creates a fresh instance on every call by reflection with Class.newInstance, which needs an
	 * accessible no-argument constructor. Any exception is swallowed and turned into a null
	 * return, including a ClassCastException when the class is not an ObdCommand. Callers must
	 * check the result before using it.
	 */
	public ObdCommand newCommand()
	{
		ObdCommand obdCommand = null;
		try
		{
			obdCommand = (ObdCommand) commandClass.newInstance();
		} catch (Exception e)
		{
		}
		return obdCommand;
	}
	/**
	 * Like setPrefixes, this changes shared state. The new label is what findByAnyName and
	 * findByInput compare against from then on, for every caller.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Scans constants in declaration order and, for each one, checks the command name before the
	 * label. It returns the first match. A null name matches nothing because equals(null) is
	 * false, so the result is then null. Null cached fields, left by a failed construction, are
	 * skipped instead of throwing.
	 */
	public static ObdParameter findByAnyName(String name) {
		for (ObdParameter param : values()) {
			if (param.getCommandName() != null && param.getCommandName().equals(name)) {
				return param;
			}
			// Checked after this constant's command name but before any later constant. So a label
			// match on an early constant beats a command-name match on a later one.
			if (param.getLabel()!= null && param.getLabel().equals(name)) {
				return param;
			}
		}
		return null;
	}

		/**
		 * Null when the constructor failed before setLabel ran.
		 */
		public String getLabel() {
		return label;
	}
	/**
	 * Returns the stored array itself, so any change to its elements also changes what findByInput
	 * matches.
	 */
	public String[] getPrefixes() {
		return prefixes;
	}

	/**
	 * Resolves a constant from a command string and the full response text. A null, empty or
	 * no-data response cannot be prefix-matched, so it goes straight to findByAnyName(input).
	 * Otherwise a prefix match on the response beats any name match, even when input names another
	 * constant. For example, if fullInput starts with a prefix held by constant A while input
	 * equals constant B's command name, A is returned.
	 */
	public static ObdParameter findByInput(String input, String fullInput) {
		// The null check comes first, so length() and contains() are never called on a null
		// response. An empty response would make every non-empty prefix fail anyway, so it takes
		// the name path too.
		if (fullInput == null || fullInput.length() == 0 || fullInput.contains(NoDataMessage.NO_DATA_TEXT)) {
			return findByAnyName(input);
		}
		// match the response against each command's prefixes first, then by label or command name
		for (ObdParameter pid : values()) {
			// Constants whose prefixes are null are skipped, such as those left after a failed
			// construction or a command that returned none.
			String[] keys = pid.getPrefixes();
			if (keys != null) {
				for (int i = 0; i < keys.length; i++) {
					if (keys != null) {
						// Empty prefixes are skipped because every string starts with the empty
						// string, which would make that constant match any response. A null
						// element in the array would throw here.
						if (keys[i].length() > 0 && fullInput.startsWith(keys[i])) {
							return pid;
						}
					}
				}
			}
		}
		// This second pass is reached only when no prefix matched. It applies the same equality
		// test as findByAnyName, except that it checks the label before the command name within
		// each constant. It also logs each constant it visits until one matches.
		for (ObdParameter pid : values()) {
			String label = pid.getLabel();
			// Counts how many of label, commandName and input are null, giving a value from 0 to
			// 3. It is used only in the log line below and never affects which constant is
			// returned.
			int nullCount = 0;
			if (label == null) {
				nullCount++;
			}
			String commandName = pid.getCommandName();
			if (commandName == null) {
				nullCount++;
			}
			if (input == null) {
				nullCount++;
			}
			// Runs once per constant visited, joining the count to input by string concatenation.
			// For example, a null label with input "ABC" logs "1ABC". A null input with both
			// fields set logs "1null", since a null String concatenates as "null".
			Log.d("aaaaa", nullCount + input);
			if (label != null && label.equals(input)) {
				return pid;
			}
			if (commandName != null && commandName.equals(input)) {
				return pid;
			}
		}
		// Returns null when neither pass matched. This always happens when input is null and no
		// prefix matched, since the equality checks then all fail.
		return null;
	}

	/**
	 * Returns "comm", the constructor's third argument, or null after a failed construction. The
	 * e550 entries can be told apart from the rest by this value.
	 */
	public String getCategory() {
		return category;
	}
}
