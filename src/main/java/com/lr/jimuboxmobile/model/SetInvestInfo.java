/*
 * Carries the outcome of one investment attempt: two independent flags, both false until set, and
 * an amount that stays null until set. Nothing stops both flags from being true at once.
 */
package com.lr.jimuboxmobile.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class SetInvestInfo implements Serializable{
	
   public SetInvestInfo(){}
	
   private boolean investFaild;
     
   private boolean investSuccess;
   
   public boolean isInvestFaild() {
		return investFaild;
	}

	public void setInvestFaild(boolean investFaild) {
		this.investFaild = investFaild;
	}

	public boolean isInvestSuccess() {
		return investSuccess;
	}

	public void setInvestSuccess(boolean investSuccess) {
		this.investSuccess = investSuccess;
	}

   private BigDecimal amount;

  public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
