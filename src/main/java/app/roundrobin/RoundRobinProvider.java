/*
 * Registers the round_robin load-balancing policy: each newBalancer call returns a fresh
 * RoundRobinBalancer around the given helper, and a missing service config yields a result
 * carrying the message no service config.
 */
package app.roundrobin;

import balancer.Balancer;
import balancer.PolicyProvider;
import balancer.ServiceResolver;

import channel.ChannelCore;

public final class RoundRobinProvider extends PolicyProvider {

    public static final int index;

    static {
        index = 0;
    }

    @Override
    public final String getPolicyName() {
        return "round_robin";
    }

    @Override
    public final Balancer newBalancer(ChannelCore.BalancerHelper helper) {
        return new RoundRobinBalancer(helper);
    }

    @Override
    public final ServiceResolver.ConfigResult createNoServiceConfig() {
        return new ServiceResolver.ConfigResult("no service config");
    }
}
