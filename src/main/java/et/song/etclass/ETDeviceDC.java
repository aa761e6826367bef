/*
 * Builds an ETDevice whose key table holds a single key for an IR object made by
 * ETIR.Builder(0x2300). Each constructor creates that IR object, then builds the key, sets its
 * state and code, fills its value and registers it with SetKey. The no-argument form stores an
 * empty byte array as the value. The two lookup forms ask Search for the value, taking the code
 * set either from the brand array or from the type array.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDeviceDC extends ETDevice
{

	private IR	dc	= null;

/**
 *  类型选择构造
 */
	public ETDeviceDC()
	{
		super();

		dc = ETIR.Builder(0x2300);

		ETKey _key;

		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetState(1);
			// Key codes are odd numbers: ((i << 1) + 1) | 0x2300, so the single pass with i = 0
			// gives 0x2301.
			_key.SetKey((i << 1) + 1 | 0x2300);

			try
			{
				_key.SetValue("".getBytes());
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
			SetKey(_key);

		}

	}

/**
 * 查找构造
 * @param did 品牌索引
 * @param index 品牌内位置
 */
	public ETDeviceDC(int did, int index)
	{
		super();

		dc = ETIR.Builder(0x2300);

		ETKey _key;

		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			_key.SetKey((i << 1) + 1 | 0x2300);

			_key.SetBrandIndex(did);
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = dc.GetBrandArray(did);

				// If index falls outside brandArray, the exception is caught here and the key is
				// still registered below with whatever value it already held.
				_key.SetValue(dc.Search(brandArray[index], _key.GetKey()));
			}
			catch (Exception e)
			{

				e.printStackTrace();
			}
			SetKey(_key);

		}

	}

/**
 * 查找构造
 * @param bid Bid码
 * @param is 是否快速查找
 */
	public ETDeviceDC(int bid, boolean is)
	{
		super();

		dc = ETIR.Builder(0x2300);

		ETKey _key;
		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x2300);
			_key.SetRow(bid);

			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(dc.Search(bid, _key.GetKey()));
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}

			}
			else
			{
				_key.SetState(3);

				try
				{
					int[] arr = dc.GetTypeArray(bid);

					_key.SetValue(dc.Search(arr[0], _key.GetKey()));
				}
				catch (Exception e)
				{

					e.printStackTrace();
				}
			}

			SetKey(_key);

		}

	}

}
