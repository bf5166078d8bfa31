package za.co.melnovan.main;

import za.co.quabero.orb.SBData;

public interface TokenOrderDisplayModeller
{
    SBData getData();
}
