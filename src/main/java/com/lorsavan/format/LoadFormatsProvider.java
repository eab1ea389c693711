/*
 * Defines a fixed order for setting up display and edit formats: initFormats calls twenty abstract
 * hooks, a show hook then an edit hook for each kind, and subclasses supply every hook. The base
 * class holds no state; it only fixes the call order.
 */
package com.lorsavan.format;

public abstract class LoadFormatsProvider {

	/**
	 * Numeric kinds run first (decimal, currency, integer, percent), then date, time and
	 * date-time, with long before short. Subclasses whose formats depend on one another can rely
	 * on this order.
	 */
	public void initFormats() {
		initialShowDecimal();
		initialEditDecimal();

		initialShowCurrency();
		initialEditCurrency();

		initialShowInteger();
		initialEditInteger();

		initialShowPercent();
		initialEditPercent();

		initialShowLongDate();
		initialEditLongDate();
		initialShowShortDate();
		initialEditShortDate();

		initialShowLongTime();
		initialEditLongTime();
		initialShowShortTime();
		initialEditShortTime();

		initialShowLongDateTime();
		initialEditLongDateTime();
		initialShowShortDateTime();
		initialEditShortDateTime();
	}

	public abstract void initialShowDecimal();

	public abstract void initialEditDecimal();

	public abstract void initialShowCurrency();

	public abstract void initialEditCurrency();

	public abstract void initialShowInteger();

	public abstract void initialEditInteger();

	public abstract void initialShowPercent();

	public abstract void initialEditPercent();

	public abstract void initialShowShortDate();

	public abstract void initialEditShortDate();

	public abstract void initialShowLongDate();

	public abstract void initialEditLongDate();

	public abstract void initialShowShortTime();

	public abstract void initialEditShortTime();

	public abstract void initialShowLongTime();

	public abstract void initialEditLongTime();

	public abstract void initialShowShortDateTime();

	public abstract void initialEditShortDateTime();

	public abstract void initialShowLongDateTime();

	public abstract void initialEditLongDateTime();

}
