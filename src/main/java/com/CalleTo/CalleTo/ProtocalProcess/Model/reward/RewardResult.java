package com.CalleTo.CalleTo.ProtocalProcess.Model.reward;

/** The name some screens give a RewardInfo. */
public class RewardResult extends RewardInfo {
}
