/*
 * Builds an ETDevice with one key for an IR object made by ETIR.Builder(0x2b00). The no-argument
 * form stores an empty byte array in state 1. The brand form (state 2) looks the value up through
 * the brand array's entry at index. The bid form uses state 6 to search bid directly or state 3 to
 * search the first entry of GetTypeArray(bid). Every constructor registers the key with SetKey
 * even after a caught exception.
 */
package et.song.etclass;

import et.song.ir.IR;
import et.song.jni.ir.ETIR;

public class ETDevicePOWER extends ETDevice
{
	private IR	power	= null;

/**
 * 类型选择构造
 */
	public ETDevicePOWER()
	{
		super();

		power = ETIR.Builder(0x2b00);

		ETKey _key;

		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetState(1);
			// With a single pass, i = 0 gives code (0 + 1) | 0x2b00 = 0x2B01.
			_key.SetKey((i << 1) + 1 | 0x2b00);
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
	 * 
	 * @param did
	 *            品牌索引
	 * @param index
	 *            品牌内位置
	 */
	public ETDevicePOWER(int did, int index)
	{
		super();

		power = ETIR.Builder(0x2b00);

		ETKey _key;

		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetState(2);
			_key.SetKey((i << 1) + 1 | 0x2b00);

			_key.SetBrandIndex(did);
			// The brand index and position are stored on the key before the lookup, so they are
			// kept even if the lookup throws.
			_key.SetBrandPos(index);

			try
			{
				int[] brandArray = power.GetBrandArray(did);

				_key.SetValue(power.Search(brandArray[index], _key.GetKey()));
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
	 * 
	 * @param bid
	 *            Bid码
	 * @param is
	 *            是否快速查找
	 */
	public ETDevicePOWER(int bid, boolean is)
	{
		super();

		power = ETIR.Builder(0x2b00);

		ETKey _key;
		for (int i = 0; i < 1; i += 1)
		{
			_key = new ETKey();
			_key.SetKey((i << 1) + 1 | 0x2b00);
			// The bid is stored as the key's row in both the quick and the type-array branch.
			_key.SetRow(bid);

			if (is)
			{
				_key.SetState(6);

				try
				{
					_key.SetValue(power.Search(bid, _key.GetKey()));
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
					int[] arr = power.GetTypeArray(bid);

					_key.SetValue(power.Search(arr[0], _key.GetKey()));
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
